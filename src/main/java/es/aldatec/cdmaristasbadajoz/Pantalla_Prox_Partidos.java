/*
 * Shows the upcoming matches of one sport, taken from the launching intent's extras, and keeps
 * that list current while the screen is open. onCreate does the following in order: it loads the
 * rows through Definiciones into a Custom_ProxPartidos adapter, shows the last update date,
 * registers a receiver for the PROXPARTIDOSNUEVOS broadcast, and can start a refresh straight
 * away. When the broadcast arrives, the receiver reloads the rows and the date and re-enables the
 * refresh menu item. Tapping a row opens a dialog with the teams, the place and any extra
 * information. The receiver registered in onCreate is unregistered in onDestroy, so the two calls
 * must stay paired.
 */
package es.aldatec.cdmaristasbadajoz;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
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

public class Pantalla_Prox_Partidos extends ActionBarActivity implements AdapterView.OnItemClickListener{
	private int numdeporte;
	private ListView listView;
	/**
	 * This screen's own list, so another instance for another sport leaves it alone. onItemClick
	 * reads it by position, so it must be replaced together with the adapter, as onCreate and the
	 * receiver both do.
	 */
	private List<Item_ProxPartidos_Equipos> rowItemsProxPartidos;
	Custom_ProxPartidos adapter;

    private LinearLayout linearactualizandoproxpartidos;
	/**
	 * Set to true when the menu starts a refresh and reset to false only by the receiver, so
	 * further taps do nothing until the update broadcast arrives.
	 */
	private boolean botonactualizando=false;

	/**
	 * The value 1 from the extras starts a refresh as soon as the screen opens; any other value
	 * skips it.
	 */
	private int actualizarahora;

	ProgressActualizar2 rcv;
	//Advert Google
	AdView adView;
	public static final String MY_PUBLISHER_ID ="ca-app-pub-0000000000000000/0000000000";

	private String fechaactualizacion;
	private TextView textactualizacionproxpartido;
    private TextView textvacio;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pantalla_prox_partidos);
		//OBTENER EL INTENT LLAMADA
		Intent in=getIntent();
		Bundle extra= in.getExtras();
		numdeporte=extra.getInt("es.aldatec.cdmaristasbadajoz.NUMDEPORTE");
		// The string "0" here means no update has been recorded, and the date label then shows
		// "--".
		fechaactualizacion=extra.getString("es.aldatec.cdmaristasbadajoz.FECHAACTUALIZACION");	
		actualizarahora=extra.getInt("es.aldatec.cdmaristasbadajoz.ACTUALIZARAHORA");

		//PONER EL LIST VIEW
		listView = (ListView) findViewById(R.id.listproxpartidos);	
		linearactualizandoproxpartidos = (LinearLayout) findViewById(R.id.linearactualizandoproxpartidos);		
        textvacio=(TextView)findViewById(R.id.textvacio);

		textactualizacionproxpartido=(TextView) findViewById(R.id.textactualizacionproxpartido);

		rowItemsProxPartidos = new ArrayList<Item_ProxPartidos_Equipos>();
		//CONFIGURAR EL ADAPTADOR
		rowItemsProxPartidos = Definiciones.getrowItemsProxPartidosPorDeporte(this, numdeporte);
		adapter = new Custom_ProxPartidos(this, R.layout.pantalla_prox_partidos, rowItemsProxPartidos);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);		

        listView.setEmptyView(textvacio);

		//poner la fecha de actualizacion
		Log.i("fechaactualizacion",fechaactualizacion);
		if (!fechaactualizacion.equals("0")){
			textactualizacionproxpartido.setText(Definiciones.getFechaDiayMes(this, fechaactualizacion));			
		}else{
			textactualizacionproxpartido.setText("--");
		}

		//REGISTRO DEL INTENT
		registrarintent();

		//si se pide actualizar ahora y hay conexion, se lanza la actualizacion
		if (actualizarahora==1){
			// When offline, no refresh starts and the updating banner stays hidden. This path does
			// not set botonactualizando, so the menu can still start another refresh.
			if (Definiciones.isOnline(this)==true){
				linearactualizandoproxpartidos.setVisibility(View.VISIBLE);
				Definiciones.ejecutarasyncproxyresultados(this);				
			}
		}
				
		//quita la notificacion de arriba de este deporte
		quitarnotifarriba();

	// ***********************ADS GOOGLE*******************************************
		//si no esta en modo de prueba se carga los adwords
		cargarpublicidad();		
	}	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	
		String textotitulo;
		// A flag of 1 puts the local team first. For example, local "A" and visitor "B" give "A -
		// B" with flag 1 and "B - A" otherwise.
		if (rowItemsProxPartidos.get(position).getlocalovisitantelist()== 1){
			textotitulo=rowItemsProxPartidos.get(position).getnombreequipolocallist() + " - " +rowItemsProxPartidos.get(position).getnombreequipovisitantelist();
		}else{
			textotitulo=rowItemsProxPartidos.get(position).getnombreequipovisitantelist() + " - " +rowItemsProxPartidos.get(position).getnombreequipolocallist();
		}
		String descripcion;
		// An empty place shows "---". The extra-information line is appended only when the
		// description is not empty.
		if (!rowItemsProxPartidos.get(position).getlugarpartidolist().equals("")){
			descripcion=  getResources().getString(R.string.lugardospuntos) + " " + rowItemsProxPartidos.get(position).getlugarpartidolist();
		}else{
			descripcion= getResources().getString(R.string.lugardospuntos) + " ---";
		}		
		if (!rowItemsProxPartidos.get(position).getndescripcionpartidolist().equals("")){
			descripcion=descripcion + "\n" + getResources().getString(R.string.masinformaciondospuntos) + " " + rowItemsProxPartidos.get(position).getndescripcionpartidolist();
		}				
		// The teams string is passed as the dialog title, in the parameter named fechamensaje.
		leermensaje(textotitulo,descripcion);
	}

	private void leermensaje(String fechamensaje,String textomensaje){		
		int iconosup=Definiciones.getIconoDeporte(numdeporte);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);		
		builder.setTitle(fechamensaje)
		.setIcon(iconosup)
		.setMessage(textomensaje)
		.setCancelable(true)
		.setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			} });
		builder.create();
		// show() builds and displays the dialog itself, so the result of create() on the line
		// above is not needed.
		builder.show();
	}
	
	private void registrarintent(){
		// Recibir el aviso de proximos partidos nuevos
		IntentFilter filter = new IntentFilter();
		filter.addAction("es.aldatec.cdmaristasbadajoz.intent.action.PROXPARTIDOSNUEVOS");
		rcv = new ProgressActualizar2();
		registerReceiver(rcv ,filter);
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
			// This guard stops repeated taps from launching overlapping refreshes while one is
			// still pending.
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
	
	private void quitarnotifarriba() {
		// The notification id joins "2" and the sport number as text, so sport 5 gives 25 and
		// sport 12 gives 212.
		String idnotiftxt="2" + numdeporte;
		NotificationManager nMgr;	
		int idnotif;
		idnotif=Integer.parseInt(idnotiftxt);
		String ns = Context.NOTIFICATION_SERVICE;
		nMgr = (NotificationManager) getSystemService(ns);
		nMgr.cancel(idnotif);
	}
	
	public class ProgressActualizar2 extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {			
			String action = intent.getAction();
			// The receiver replaces the list and the adapter together, as onItemClick needs. The
			// date is reloaded with the true flag, while the results screen passes false.
			if (action.equals("es.aldatec.cdmaristasbadajoz.intent.action.PROXPARTIDOSNUEVOS")){	    				
				//actualizamos la pantalla
				rowItemsProxPartidos = Definiciones.getrowItemsProxPartidosPorDeporte(getApplicationContext(), numdeporte);						
				adapter = new Custom_ProxPartidos(getApplicationContext(), R.layout.pantalla_prox_partidos, rowItemsProxPartidos);					
				listView.setAdapter(adapter);

				//poner la fecha de actualizacion
				fechaactualizacion=Definiciones.cargardeporteultimaactu(getApplicationContext(),true,numdeporte);
				if (!fechaactualizacion.equals("0")){
					textactualizacionproxpartido.setText(Definiciones.getFechaDiayMes(getApplicationContext(), fechaactualizacion));
				}else{
					textactualizacionproxpartido.setText("--");
				}				
				//permite volver a actualizar y quita el aviso de actualizando
				botonactualizando=false;
				// Hides the updating banner that onCreate shows when it starts a refresh at open.
				linearactualizandoproxpartidos.setVisibility(View.GONE);				
			}
		}
	}	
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
	    // This matches the registerReceiver call in registrarintent. rcv is always set during
	    // onCreate, so it is non-null here.
	    unregisterReceiver(rcv);
	    
	    super.onDestroy();
	  }
	  
	  private void cargarpublicidad() {
	    	//si no esta en modo de prueba se carga los adwords
	  		if (!this.getString(R.string.mododepruebagoogleadmob).equals("true")){
		  		// Create an ad.
	  			adView = new AdView(this);			
	  			adView.setAdSize(AdSize.SMART_BANNER);
			    adView.setAdUnitId(MY_PUBLISHER_ID);
			    LinearLayout layout = (LinearLayout)findViewById(R.id.mainAD2);
		
			    // Add the adView to it.
			    layout.addView(adView);
		
			    // Initiate a generic request to load it with an ad.
			    AdRequest adRequest = new AdRequest.Builder().build();
			    adView.loadAd(adRequest);
	    	}
	    }
}
