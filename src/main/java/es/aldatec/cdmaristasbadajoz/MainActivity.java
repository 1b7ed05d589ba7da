/*
 * Builds the home screen around a side drawer that lists the sports from Definiciones, followed by
 * four fixed rows: notifications, club, sponsors and about. Tapping a row starts the matching
 * screen. The action bar holds a new-messages icon and a refresh button. The message count is
 * reloaded in onResume and again when the MENSAJES broadcast arrives. Refresh rebuilds the drawer
 * and starts two background loads, and further taps are ignored until that broadcast comes back.
 * On first use the tutorial opens one second after creation.
 */
package es.aldatec.cdmaristasbadajoz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ActionBarActivity{
	/**
	 * Private preferences file "preferen"; this class only reads the tutorialvisto flag from it.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	/**
	 * Scratch reference reused for every drawer row built in inicializarmenulateral; it holds no
	 * state between calls.
	 */
	Item_MenuLateral item;

	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private ActionBarDrawerToggle drawerToggle;
	/**
	 * Action bar title shown while the drawer is closed; it is set from the activity title.
	 */
	private CharSequence tituloSeccion;
	/**
	 * Action bar title shown while the drawer is open.
	 */
	private CharSequence tituloApp;

	/**
	 * Kept so that onDestroy unregisters the same receiver instance that onCreate registered.
	 */
	ProgressActualizar2 rcv;

	/**
	 * Drawer rows in display order: all sport rows first, then the four fixed rows.
	 * DrawerItemClickListener maps positions by this order.
	 */
	List<Item_MenuLateral> rowItems = new ArrayList<Item_MenuLateral>();

	/**
	 * New-message count read by onCreateOptionsMenu to choose the icon; 0 until the first
	 * onResume.
	 */
	private int mNotificationsCount = 0;

	List<Item_Deportes> rowItemsDeportes = new ArrayList<Item_Deportes>();

	/**
	 * Set true by the refresh button and cleared only by the MENSAJES broadcast, so a load that
	 * never broadcasts leaves refresh disabled.
	 */
	private boolean botonactualizando=false;//Para que no se pueda actualizar 2 veces seguidas pulsando muy rapido el boton

	/**
	 * Created on the main thread, so the delayed tutorial launch also runs there.
	 */
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		prefs = getSharedPreferences("preferen",MODE_PRIVATE);// preference para los datos
		editor = prefs.edit();
		
		// Must run in onCreate because it creates drawerToggle, which onPostCreate and
		// onOptionsItemSelected use.
		inicializarmenulateral();

		registrarintent();

		// Defaults to false, so the tutorial shows until some other code stores true under this
		// key.
		boolean tutorialvisto=prefs.getBoolean("tutorialvisto", false);

		if(!tutorialvisto){
			final Runnable myRunnable = new Runnable() {
				public void run() {
					Intent intent=new Intent(getApplicationContext(),  Pantalla_Tutorial.class);
					startActivity(intent);
				}
			};
			// Posts the launch 1000 ms later instead of starting it inside onCreate.
			mHandler.postDelayed(myRunnable, 1000);

		}

	}

	@Override
	public void onResume(){//El onresume se llama la primera vez despues del oncreate
		super.onResume();//datos actualizados inmediatamente

		// Runs on every return to this screen, so the badge catches up after the user reads
		// messages elsewhere.
		cargarcuantosmensajesnuevos();

	}

	private void cargarcuantosmensajesnuevos(){

		// The 0 passed here matches the NUMDEP extra of 0 that the messages button sends.
		mNotificationsCount=Definiciones.cuantosmensajesnuevosPorDeportes(getApplicationContext(),0);

		// invalidateOptionsMenu exists on Activity only from API 11. It rebuilds the menu so
		// onCreateOptionsMenu picks the icon for the new count.
		if (Build.VERSION.SDK_INT >= 11){//Para que lo llame 1 solo vez despues de cargar datos
			invalidateOptionsMenu();
		}

	}




	/**
	 * Number of sport rows; the fixed rows start at this index in rowItems.
	 */
	int numdeportes;
	private void inicializarmenulateral(){
		// Reloaded on every call, so a refresh picks up sports added or removed since start-up.
		rowItemsDeportes=Definiciones.getrowItemsDeportes(this);

		rowItems.clear();//Por si se llama despues de inicializar la app

		numdeportes=rowItemsDeportes.size();

		for(int i=0;i<rowItemsDeportes.size();i++){
			// Only the first sport row carries the header flag and the "deportes" title; the rest
			// get false and "".
			if(i==0){
				item=new Item_MenuLateral(rowItemsDeportes.get(i).geticondeportelist(),
						rowItemsDeportes.get(i).getnombredeportelist() ,
						rowItemsDeportes.get(i).getiddeportelist(),
						true,
						getResources().getString(R.string.deportes));
			}else{
				item=new Item_MenuLateral(rowItemsDeportes.get(i).geticondeportelist(),
						rowItemsDeportes.get(i).getnombredeportelist() ,
						rowItemsDeportes.get(i).getiddeportelist(),
						false,
						"");
			}
			rowItems.add(item);
		}

		// Starts the second section: header flag true with the "opciones" title. Example: with 3
		// sports, rows 0 to 2 are sports, row 3 is notifications and rows 4 to 6 are club,
		// sponsors and about, 7 rows in all.
		item=new Item_MenuLateral(R.drawable.ic_notificaciones_violeta,String.valueOf(getResources().getText(R.string.notificaciones)),0,true,getResources().getString(R.string.opciones));
		rowItems.add(item);

		item=new Item_MenuLateral(R.drawable.ic_logo_club_morado,String.valueOf(getResources().getText(R.string.elclub)),0,false,"");
		rowItems.add(item);


		item=new Item_MenuLateral(R.drawable.ic_estrella_violeta,String.valueOf(getResources().getText(R.string.patrocinadores)),0,false,"");
		rowItems.add(item);


		item=new Item_MenuLateral(R.drawable.ic_info_violeta,String.valueOf(getResources().getText(R.string.acercade)),0,false,"");
		rowItems.add(item);

		drawerLayout=(DrawerLayout)findViewById(R.id.drawer_layout);
		drawerList=(ListView)findViewById(R.id.left_drawer);


		// A new adapter over the rebuilt rowItems is set on each call, using the action bar's
		// themed context.
		Custom_MenuLateral adapter = new Custom_MenuLateral(getSupportActionBar().getThemedContext(),R.layout.activity_main, rowItems);
		drawerList.setAdapter(adapter);


		drawerList.setOnItemClickListener(new DrawerItemClickListener());

		tituloSeccion=getTitle();
		tituloApp=String.valueOf(getResources().getString(R.string.opciones)); 


		// The two string ids are passed as the open and close content descriptions of the toggle.
		drawerToggle=new ActionBarDrawerToggle(this,
				drawerLayout,
				R.drawable.ic_navigation_drawer,
				R.string.cargando,
				R.string.iniciando)
		{
			public void onDrawerClosed(View view)
			{
				getSupportActionBar().setTitle(tituloSeccion);
				// Re-runs onPrepareOptionsMenu so the menu items reappear once the drawer closes.
				ActivityCompat.invalidateOptionsMenu(MainActivity.this);// Call onPrepareOptionsMenu()
			}

			public void onDrawerOpened(View drawerView)
			{
				getSupportActionBar().setTitle(tituloApp);
				// Re-runs onPrepareOptionsMenu so the menu items hide while the drawer is open.
				ActivityCompat.invalidateOptionsMenu(MainActivity.this);// Call onPrepareOptionsMenu()
			}
		};

		// Without this listener the toggle would not follow drawer slides, and the title callbacks
		// above would never fire.
		drawerLayout.setDrawerListener(drawerToggle);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);//dibuixar icona al costat del titol
		getSupportActionBar().setHomeButtonEnabled(true);

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// The icon resource is chosen from mNotificationsCount, so this method must run again
		// whenever the count changes.
		MenuItem item=menu.findItem(R.id.menu_mensajes);
		item.setIcon(Definiciones.getResIconNumMensajesNuevos(mNotificationsCount));

		return true;
	}




	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		// Activate the navigation drawer toggle
		Intent intent;
		// Checked first so that a tap on the home icon opens or closes the drawer instead of
		// reaching the switch.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		switch(item.getItemId())
		{
		case R.id.menu_mensajes:
			intent=new Intent(getApplicationContext(),  Pantalla_Mensajes.class);
			// Sends 0 under NUMDEP, the same value used for the count in
			// cargarcuantosmensajesnuevos.
			intent.putExtra("es.aldatec.cdmaristasbadajoz.NUMDEP", 0);
			startActivity(intent);
			return true;
		case R.id.menu_refresh:
			// A second tap while a refresh is running does nothing and shows no toast.
			if(!botonactualizando){
				Toast.makeText(getApplicationContext(),getResources().getText(R.string.actualizando), Toast.LENGTH_SHORT).show();
				// Rebuilds the drawer, then starts the message and results loads; the flag is
				// raised after both are started.
				inicializarmenulateral();
				Definiciones.ejecutarasynmensajes(this);
				Definiciones.ejecutarasyncproxyresultados(this);
				botonactualizando=true;
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}



	// Se llama siempre que se invalide el menu
	@Override
	public boolean onPrepareOptionsMenu(Menu menu){

		// Si el menú lateral está abierto
		boolean menuAbierto=drawerLayout.isDrawerOpen(drawerList);
		// Hides the messages and refresh items while the drawer covers the content.
		if(menuAbierto)
		{
			menu.findItem(R.id.menu_mensajes).setVisible(false);
			menu.findItem(R.id.menu_refresh).setVisible(false);
		}else{
			menu.findItem(R.id.menu_mensajes).setVisible(true);
			menu.findItem(R.id.menu_refresh).setVisible(true);
		}

		return super.onPrepareOptionsMenu(menu);
	}
	@Override  
	protected void onPostCreate(Bundle savedInstanceState) {  
		super.onPostCreate(savedInstanceState);
		// Runs after state restore so the drawer icon matches whether the drawer was left open.
		drawerToggle.syncState();  
	}
	@Override  
	public void onConfigurationChanged(Configuration newConfig) {  
		super.onConfigurationChanged(newConfig);  
		// Lets the toggle adjust its icon after rotation or other configuration changes.
		drawerToggle.onConfigurationChanged(newConfig);  
	}

	/** Listener del drawer */
	private class DrawerItemClickListener implements ListView.OnItemClickListener
	{
		/**
		 * Positions below numdeportes are sports; the next four are the fixed rows. Example: with
		 * numdeportes 3, position 3 opens notifications, 6 opens about, and 1 opens sport row 1.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{

			Fragment fragment = null;
			Intent intent;
			boolean esfragment=false;
			if(position==numdeportes+0){//NOTIFICACIONES
				intent=new Intent(getApplicationContext(),  Pantalla_Notif.class);
				startActivity(intent);
			}else if(position==numdeportes+1){//EL CLUB
				intent=new Intent(getApplicationContext(),  Pantalla_El_Club.class);
				startActivity(intent);
			}else if(position==numdeportes+2){//PATROCINADORES
				intent=new Intent(getApplicationContext(),  Pantalla_Patrocinadores.class);
				startActivity(intent);
			}else if(position==numdeportes+3){//ACERCADE
				intent=new Intent(getApplicationContext(),  AcercaDe_SportScoresApp.class);
				startActivity(intent);
			}else{//UN DEPORTE
				intent=new Intent(getApplicationContext(),  Pantalla_Deportes.class);
				// Each sport row carries its sport id. Pantalla_Deportes treats 0 as the
				// all-sports view.
				intent.putExtra("es.aldatec.cdmaristasbadajoz.NUMDEPORTE", rowItems.get(position).getiddeportelist());
				startActivity(intent);
			}



			if(esfragment){
				FragmentManager fragmentManager = getSupportFragmentManager();
				fragmentManager.beginTransaction().addToBackStack(null);
				fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();
			}

			// Closes the drawer after any choice, so the screen behind is clear when the user
			// returns.
			drawerLayout.closeDrawer(drawerList);
		}
	}
	
	
	/**
	 * Only the MENSAJES action is added to the filter.
	 */
	private void registrarintent(){
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction("es.aldatec.cdmaristasbadajoz.intent.action.MENSAJES");
		rcv=new ProgressActualizar2();
		registerReceiver(rcv, intentFilter);
	}

	@Override
	public void onDestroy() {
		// Unregisters before super.onDestroy, matching the registration in onCreate.
		unregisterReceiver(rcv);
		super.onDestroy();
	}

	/**
	 * Inner class, so it reads and writes this activity's count and refresh flag directly.
	 */
	public class ProgressActualizar2 extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {//este evento es para la actualizacion de los mensajes nuevos

			String action=intent.getAction();

			// Reloads the badge and re-enables the refresh button in one step once messages have
			// been updated.
			if(action.equals("es.aldatec.cdmaristasbadajoz.intent.action.MENSAJES")){
				cargarcuantosmensajesnuevos();
				botonactualizando=false;
			}else if(action.equals("es.aldatec.cdmaristasbadajoz.intent.action.DEPORTES")){
			}
		}
	}








}
