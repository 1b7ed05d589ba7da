/*
 * Shows a rotating sponsor banner. On resume it registers a receiver for the PUBLICIDAD action,
 * and each such broadcast starts an EjecutarAsync task. That task reloads the sponsor list through
 * Definiciones and then hands off to mostrarpublicidadycambiar, which schedules myRunnable on
 * myHandler. myRunnable steps through the list, showing each sponsor's image from the cache
 * directory, and hides the banner when the list is empty or images keep failing. onPause sets
 * fragmentpausado, unregisters the receiver and cancels pending runs, so no new load or rotation
 * starts while paused. Tapping the banner opens the detail screen for the sponsor currently shown.
 */
package es.aldatec.cdmaristasbadajoz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Fragment_Publicidad extends Fragment
{
    /**
     * Static, so every instance of this fragment shares one list. onCreate resets it to empty, and
     * each background load replaces the reference rather than adding to it.
     */
    private static List<Item_Publicidad> rowItemsPublicidad;
    ProgressActualizar3 rcv;
    EjecutarAsync tareaasync;
    private ImageView imagepublicidad;
    private LinearLayout lineartotalpublicidad;
    private boolean fragmentpausado = false;
    /**
     * Starts at -1 so that the first increment in myRunnable lands on index 0.
     */
    private int numpublicidad = -1;
    /**
     * Counts image loads that failed in a row, and drives the retry limit in myRunnable.
     */
    private int numfallosalcargar = 0;
    /**
     * A Handler made with no arguments is bound to the looper of the thread that creates the
     * fragment, so myRunnable and its view updates run on that thread.
     */
    Handler myHandler = new Handler();
    /**
     * Each run advances to the next sponsor, wrapping to 0 at the end (with 3 items: 0, 1, 2, 0,
     * ...), or when a reload has left the index past a shorter list, and shows its image from the
     * cache directory.
     */
    Runnable myRunnable = new Runnable() {
        public void run() {
            if (rowItemsPublicidad.size() > 0)
            {
                numpublicidad++;
                if (numpublicidad >= rowItemsPublicidad.size())
                {
                    numpublicidad = 0;
                }
                //////////////IMAGEN///////////
                String nombreimagen = String.valueOf(rowItemsPublicidad.get(numpublicidad).getidpublicidadlist());
                // The image file is named after the sponsor id and is read from the cache
                // directory. Nothing in this class writes it, so it must already be there.
                File file = new File(getActivity().getCacheDir(), nombreimagen);
                if (file.exists())
                {
                    lineartotalpublicidad.setVisibility(View.VISIBLE);
                    numfallosalcargar = 0;
                    Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    imagepublicidad.setImageBitmap(myBitmap);
                    // Schedules the next sponsor 4 seconds after this one is shown.
                    myHandler.postDelayed(this, 4000);
                }else
                {
                    // The index has already advanced, so each retry tries the next sponsor.
                    // Failures 1 to 3 in a row retry after 400 ms; the fourth hides the banner and
                    // stops rotating. An image shown resets the count.
                    numfallosalcargar++;
                    if (numfallosalcargar <=3)
                    {
                        myHandler.postDelayed(this, 400);
                    }else
                    {
                        // Because this is the same runnable, removing it also drops any tick that
                        // another path still has pending.
                        myHandler.removeCallbacks(myRunnable);
                        lineartotalpublicidad.setVisibility(View.GONE);
                    }
                }
                ////////////FIN IMAGEN//////////////////////
            }else
            {
                // An empty list, for example before any load has finished, hides the whole banner.
                myHandler.removeCallbacks(myRunnable);
                lineartotalpublicidad.setVisibility(View.GONE);
            }
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_publicidad, container, false);
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        rowItemsPublicidad = new ArrayList<>();
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // The views are looked up again on each resume, after onCreateView has inflated the
        // layout, because the banner code below uses them.
        imagepublicidad = (ImageView) getView().findViewById(R.id.imagepublicidad);
        lineartotalpublicidad = (LinearLayout) getView().findViewById(R.id.lineartotalpublicidad);
        // The tap handler reads the sponsor at numpublicidad, which is the one myRunnable last
        // advanced to. Its fields are passed to Pantalla_Info_Patrocinador as package-prefixed
        // extras.
        lineartotalpublicidad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), Pantalla_Info_Patrocinador.class);
                i.putExtra("es.aldatec.cdmaristasbadajoz.INFOPATROID", rowItemsPublicidad.get(numpublicidad).getidpublicidadlist());
                i.putExtra("es.aldatec.cdmaristasbadajoz.INFOPATRONOMBRE", rowItemsPublicidad.get(numpublicidad).getnombreempresalist());
                i.putExtra("es.aldatec.cdmaristasbadajoz.INFOPATRODIRECCION", rowItemsPublicidad.get(numpublicidad).getdireccionempresalist());
                i.putExtra("es.aldatec.cdmaristasbadajoz.INFOPATROEMAIL", rowItemsPublicidad.get(numpublicidad).getemailempresalist());
                i.putExtra("es.aldatec.cdmaristasbadajoz.INFOPATROWEB", rowItemsPublicidad.get(numpublicidad).getwebempresalist());
                i.putExtra("es.aldatec.cdmaristasbadajoz.INFOPATROTWITTER", rowItemsPublicidad.get(numpublicidad).gettwitterempresalist());
                i.putExtra("es.aldatec.cdmaristasbadajoz.INFOPATROFACEBOOK", rowItemsPublicidad.get(numpublicidad).getfacebookempresalist());
                i.putExtra("es.aldatec.cdmaristasbadajoz.INFOPATROTELEFONO", rowItemsPublicidad.get(numpublicidad).gettelefonoempresalist());
                i.putExtra("es.aldatec.cdmaristasbadajoz.INFOTEXTOPUBLICIDAD", rowItemsPublicidad.get(numpublicidad).gettextopublicidadlist());
                startActivity(i);
            }
        });
        // The flag is cleared before the receiver is registered and before
        // Definiciones.ejecutarasyncpublicidad is called. This way a load that follows from them
        // is not skipped by the paused checks.
        fragmentpausado = false;
        registrarintent();
        Definiciones.ejecutarasyncpublicidad(getActivity());
    }
    @Override
    public void onPause()
    {
        super.onPause();
        fragmentpausado = true;
        // This undoes the registration made in registrarintent. Each resume registers a new
        // ProgressActualizar3 and each pause unregisters it, so the two calls must stay paired.
        getActivity().unregisterReceiver(this.rcv );
        myHandler.removeCallbacks(myRunnable);
    }
    private void registrarintent()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("es.aldatec.cdmaristasbadajoz.intent.action.PUBLICIDAD");
        rcv = new ProgressActualizar3();
        getActivity().registerReceiver(rcv, intentFilter);
    }
    /**
     * Reacts only to the PUBLICIDAD action by starting a fresh reload of the sponsor list.
     */
    public class ProgressActualizar3 extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The filter already limits the receiver to this action, and this check repeats that
            // restriction.
            if(intent.getAction().equals("es.aldatec.cdmaristasbadajoz.intent.action.PUBLICIDAD")){
                actualizardatos();
            }
        }
    }
    private void actualizardatos()
    {
        // A new task is created each time because an AsyncTask instance can be executed only once.
        tareaasync = new EjecutarAsync();
        // The activity is handed to the task for the Definiciones call made off the UI thread.
        tareaasync.setContext(getActivity());
        tareaasync.execute();
    }
    private void mostrarpublicidadycambiar()
    {
        // Checked again here because the fragment may have paused while the background load was
        // running.
        if (fragmentpausado == false)
        {
            if (rowItemsPublicidad.size() > 0)
            {
                // The first image appears after 100 ms; later ones follow myRunnable's own delays.
                // A pending tick from an earlier load is removed first, so one rotation runs.
                myHandler.removeCallbacks(myRunnable);
                myHandler.postDelayed(myRunnable, 100);
            }
        }
    }
    /////CLASE ASYNC
    private class EjecutarAsync extends AsyncTask<Void, Integer, Boolean>
    {
        private Context context;

        public void setContext(Context c){
            this.context=c;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // If the fragment pauses before the task runs, the current list is kept as it is.
            if (fragmentpausado == false)
            {
                rowItemsPublicidad = Definiciones.getrowItemsPublicidadAleatoria(this.context);
            }
            // The result is always true, so onPostExecute always calls mostrarpublicidadycambiar,
            // which repeats the paused and empty checks.
            return true;

        }
        @Override
        protected void onProgressUpdate(Integer... values)
        {

        }
        @Override
        protected void onPreExecute()
        {

        }
        @Override
        protected void onPostExecute(final Boolean result) {
            if (result) {
                mostrarpublicidadycambiar();
            }
        }
        @Override
        protected void onCancelled()
        {

        }
    }
}
