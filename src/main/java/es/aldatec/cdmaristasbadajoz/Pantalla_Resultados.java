/*
 * Shows a sport's results as swipeable pages, one page per round, each built as a
 * Fragment_Resultados that receives the sport number and round number as arguments. onCreate sets
 * the window title from the update date, attaches the pager adapter, then calls iniciarpaginas.
 * iniciarpaginas sets the page count and starting page from the sport's first row returned by
 * Definiciones. The adapter reads the fields numpaginas, hayhistoricojornada and numjornadaultima
 * directly, so those fields must be set before the pager asks it for pages.
 */
package es.aldatec.cdmaristasbadajoz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;

import java.util.List;

public class Pantalla_Resultados extends ActionBarActivity  {
	private int numdeporte;
	int numjornadaultima;
	private String fechaactualizacion;
	
	DemoCollectionPagerAdapter mDemoCollectionPagerAdapter;
    ViewPager mViewPager;
    
    int hayhistoricojornada;
    /**
     * Defaults to one page, covering a sport with no rows or no round history.
     */
    int numpaginas=1;
    int posinicial;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pantalla_resultados);	
		
		Intent in=getIntent();
		Bundle extra= in.getExtras();
		numdeporte=extra.getInt("es.aldatec.cdmaristasbadajoz.NUMDEPORTE");		
		fechaactualizacion=extra.getString("es.aldatec.cdmaristasbadajoz.FECHAACTUALIZACION");
		
		//tenemos que poner la fecha actualizacion encabezado de la ventana
		if (!fechaactualizacion.equals("0")){
			// When the update date is "0", the title ends in "--" instead of a formatted date.
			setTitle(getString(R.string.actualizadoeldospuntos) + " " + Definiciones.getFechaDiayMes(this, fechaactualizacion));				
		}else{
			setTitle(getString(R.string.actualizadoeldospuntos) + " --");
		}
		mDemoCollectionPagerAdapter = new DemoCollectionPagerAdapter(getSupportFragmentManager());
	    mViewPager = (ViewPager) findViewById(R.id.pager);
	    mViewPager.setAdapter(mDemoCollectionPagerAdapter);	          
	    // This runs after the adapter is attached, because it changes the page count the adapter
	    // reports and then notifies it.
	    iniciarpaginas();		
	}

	private void iniciarpaginas() {
	    //compruebo el numero de jornadas			
	   	List<Item_Deportes> rowItemsDeporteEspecifico = Definiciones.getrowItemsDeporteEspecifico(getApplicationContext(), numdeporte);
	   	numpaginas=1;
	   	// With an empty list, both flags stay 0, so the single page asks for round 0.
	   	if (rowItemsDeporteEspecifico.size()>0){
	   		hayhistoricojornada=rowItemsDeporteEspecifico.get(0).gethayhistoricoresultadoslist();
			numjornadaultima=rowItemsDeporteEspecifico.get(0).getnumjornadaultimalist();
			// With history, there is one page per round up to the latest. For example, a latest
			// round of 8 gives 8 pages, and the screen starts on page index 7, which is round 8.
			if (hayhistoricojornada==1){
				numpaginas=numjornadaultima;
			}				   
	    }
	    posinicial=numpaginas-1;	    
	    mViewPager.setCurrentItem(posinicial);
	    mDemoCollectionPagerAdapter.notifyDataSetChanged();
	}

	public class DemoCollectionPagerAdapter extends FragmentStatePagerAdapter {
		public DemoCollectionPagerAdapter(FragmentManager fm) {
	    	super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			Fragment fragment = new Fragment_Resultados();
			Bundle args = new Bundle();
			args.putInt("NUMDEPOR", numdeporte);
			// Without history there is only one page, and it shows the latest round. With history,
			// page i shows round i+1.
			if (hayhistoricojornada==0){
				args.putInt("NUMJORNADA", numjornadaultima);
			}else{
				args.putInt("NUMJORNADA", i+1);
			}
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public int getCount() {
			return numpaginas;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			String textotitulo;
			// Page titles follow the same rule as getItem, so each tab's label matches the round
			// its fragment loads.
			if (hayhistoricojornada==0){
				textotitulo= getResources().getString(R.string.jornada) + " " + numjornadaultima;
			}else{
				textotitulo= getResources().getString(R.string.jornada) + " " + (position + 1);
			}
			return textotitulo;
		}
	}
	
	private void leermensaje(String fecha,String textomensaje){		
		int iconosup=Definiciones.getIconoDeporte(numdeporte);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);		
		// The dialog cannot be cancelled, so only the accept button closes it.
		builder.setTitle(fecha)
		.setIcon(iconosup)
		.setMessage(textomensaje)
		.setCancelable(false)				
		.setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			} });
		builder.create();
		builder.show();				
	}
}
