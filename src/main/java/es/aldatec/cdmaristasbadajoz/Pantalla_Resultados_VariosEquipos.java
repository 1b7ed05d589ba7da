/*
 * Shows a sport's recent results in a list and refreshes it when a RESULTADOSNUEVOS broadcast
 * arrives. onCreate reads the sport number, the last-update value and an update-now flag from the
 * intent extras, then loads the list. If the flag asks for it and the device is online, onCreate
 * also starts a fetch, and it adds a banner ad. Each load or broadcast rebuilds the list of team
 * numbers and cancels the notifications tied to them. The receiver is registered during loading
 * and unregistered in onDestroy.
 */
package es.aldatec.cdmaristasbadajoz;

import android.app.NotificationManager;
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

public class Pantalla_Resultados_VariosEquipos extends ActionBarActivity implements
		AdapterView.OnItemClickListener{

	public static final String MY_PUBLISHER_ID = "YOUR_ADMOB_AD_UNIT_ID"; // aquí poner  el id de AdMob
	
	
    AdView adView;
    
	private LinearLayout linearactualizandoresultados;
	
	private TextView textactualizacionresultados;
	
	
	/**
	 * This screen's own list; each load replaces it.
	 */
	private List<Item_Resultados> rowItemsResultados;
	
	/**
	 * Team numbers of the rows shown, used to cancel their notifications. onCreate replaces it.
	 */
	private List<Integer> listnumequipos;
	
	private ListView listresultados;
	
	private int numdeporte;
	
	private String actualizacionresultados;
	private int actualizarahora;
	
	/**
	 * True from a menu-started fetch until the next results broadcast; while set, further taps on
	 * the refresh item do nothing.
	 */
	private boolean botonactualizando = false;
	
	private TextView textvacio;

	

	ProgressActualizar2 rcv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pantalla_resultados_1equipo);
		
		listnumequipos = new ArrayList<Integer>();
		
		Bundle extra = getIntent().getExtras();
		numdeporte = extra.getInt("es.aldatec.cdmaristasbadajoz.NUMDEPORTE");
		actualizacionresultados = extra.getString("es.aldatec.cdmaristasbadajoz.ACTUALIZACIONRESULTADOS");
		actualizarahora = extra.getInt("es.aldatec.cdmaristasbadajoz.ACTUALIZARAHORA");
		
				
		linearactualizandoresultados = (LinearLayout) findViewById(R.id.linearactualizandoresultados);
		
		

		listresultados = (ListView) findViewById(R.id.listresultados);
		
		textactualizacionresultados = (TextView) findViewById(R.id.textactualizacionresultados);
		
		textvacio = (TextView) findViewById(R.id.textvacio);
		textvacio.setText(R.string.nohayresultadosrecientes);
		
		// A value of "0" means no update has been recorded, so "--" is shown in place of a
		// day-and-month text.
		if(!actualizacionresultados.equals("0")){
    		textactualizacionresultados.setText(Definiciones.getFechaDiayMes(this, actualizacionresultados));
    	}else{
    		textactualizacionresultados.setText("--");
    	}
				
		
		cargarresultados();

		// Only a flag value of 1 together with a connection starts a fetch; the progress layout
		// shown here stays visible until the broadcast receiver hides it.
		if(actualizarahora == 1){
			if(Definiciones.isOnline(this)){
				linearactualizandoresultados.setVisibility(View.VISIBLE);
				Definiciones.ejecutarasyncproxyresultados(this);
			}
		}
		
		cargarpublicidad();
		
	}
	
	private void cargarresultados(){
		
		if(rowItemsResultados==null){
			rowItemsResultados = new ArrayList<Item_Resultados>();
		}
		// The day window comes from a string resource parsed as an int, so a non-numeric value
		// throws NumberFormatException. The assigned list replaces the one created just above.
		rowItemsResultados = Definiciones.getrowItemsResultadosUltimasJornadas(getApplicationContext(), numdeporte, Integer.parseInt(getString(R.string.diasultimosresultados)));
		
		// Cleared first so team numbers from an earlier load are not cancelled again or kept
		// alongside the new ones.
		listnumequipos.clear();
        for (int i = 0; i < rowItemsResultados.size(); i++) {
        	
        	listnumequipos.add(Integer.valueOf(rowItemsResultados.get(i).getidequipolist()));
		}
		
		
		Custom_Resultados_1Equipo adapter = new Custom_Resultados_1Equipo(
				getApplicationContext(), R.layout.pantalla_resultados_1equipo,
				rowItemsResultados);
		listresultados.setAdapter(adapter);
		listresultados.setOnItemClickListener(this);
		// With no rows, the list view shows textvacio and its "no recent results" message instead.
		listresultados.setEmptyView(textvacio);
		
		// cargarresultados runs once from onCreate, so one receiver is registered, matching the
		// single unregister in onDestroy.
		registrarintent();
		quitarnotifarriba();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_actualizar, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res=true;
		switch (item.getItemId()) {
			case R.id.menu_actualizar:
				// Guards against starting a second fetch before the first has broadcast its
				// results.
				if(!botonactualizando){
					Toast.makeText(getApplicationContext(),getResources().getText(R.string.actualizando),Toast.LENGTH_SHORT).show();
					Definiciones.ejecutarasyncproxyresultados(this);
					botonactualizando = true;
				}
				break;
			
			default:
				res = super.onOptionsItemSelected(item);
		}
		return res;	
	}
	
	
	private void registrarintent(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("es.aldatec.cdmaristasbadajoz.intent.action.RESULTADOSNUEVOS");
		rcv = new ProgressActualizar2();
		registerReceiver(rcv, filter);
	}
	
	/**
	 * Runs on each RESULTADOSNUEVOS broadcast: reloads the rows, swaps in a new adapter, refreshes
	 * the update text from stored data, and re-enables the refresh button.
	 */
	public class ProgressActualizar2 extends BroadcastReceiver {
		  @Override
		  public void onReceive(Context context, Intent intent) {
		        if (intent.getAction().equals("es.aldatec.cdmaristasbadajoz.intent.action.RESULTADOSNUEVOS")) {
		        	
		        	rowItemsResultados = Definiciones.getrowItemsResultadosUltimasJornadas(getApplicationContext(), numdeporte, Integer.parseInt(context.getString(R.string.diasultimosresultados)));
		    		
		    		listnumequipos.clear();
		            for (int i = 0; i < rowItemsResultados.size(); i++) {
		            	
		            	listnumequipos.add(Integer.valueOf(rowItemsResultados.get(i).getidequipolist()));
		    		}
				
							
					Custom_Resultados_1Equipo adapter = new 	Custom_Resultados_1Equipo(
							getApplicationContext(), R.layout.pantalla_resultados_1equipo,
							rowItemsResultados);
					listresultados.setAdapter(adapter);
					
					
					// Re-read from storage because the fetch that sent this broadcast may have
					// changed the last-update value passed in the intent.
					actualizacionresultados = Definiciones.cargardeporteultimaactu(getApplicationContext(), false, numdeporte);

					if(!actualizacionresultados.equals("0")){
			    		textactualizacionresultados.setText(Definiciones.getFechaDiayMes(getApplicationContext(), actualizacionresultados));
			    	}else{
			    		textactualizacionresultados.setText("--");
			    	}
					
					// Clearing the flag here is the only way the menu refresh becomes usable
					// again.
					botonactualizando = false;
					linearactualizandoresultados.setVisibility(View.GONE);
					
					quitarnotifarriba();
		        }
		        
		  }
	}
	


	private void quitarnotifarriba(){
		for (int i = 0; i < listnumequipos.size(); i++) {
			// con un 3 al principio relacionado con el numequipo
			String idnotiftxt = "3"+String.valueOf(listnumequipos.get(i));
			int idnotif = Integer.parseInt(idnotiftxt);
			String ns = Context.NOTIFICATION_SERVICE;
			NotificationManager nMgr = (NotificationManager)getSystemService(ns);
			nMgr.cancel(idnotif);

		}	
	}
	
	@Override
    public void onPause(){
             // adView stays null when ads are skipped in test mode, hence the checks in each
             // lifecycle method.
             if (adView != null) {
            	 adView.pause();
             }
             super.onPause();      
     }
     
     @Override
     public void onResume(){
             super.onResume();
             if (adView != null) {
            	 adView.resume();           
             }
     }
     
     @Override
     public void onDestroy() {
            if (adView != null) {
            	adView.destroy();
            }
            // Pairs with registerReceiver in registrarintent.
            unregisterReceiver(rcv);
            super.onDestroy();
     }
	
	private void cargarpublicidad(){
		// Ads are created only when the test-mode string resource is not exactly "true".
		if(!getString(R.string.mododepruebagoogleadmob).equals("true")){
			adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(MY_PUBLISHER_ID);
			LinearLayout layout = (LinearLayout)findViewById(R.id.mainAD3);
			layout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}

}
