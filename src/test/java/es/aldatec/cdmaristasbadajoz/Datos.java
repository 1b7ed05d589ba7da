package es.aldatec.cdmaristasbadajoz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.SystemClock;

import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.RuntimeEnvironment;

/** Runs the app's own syncs against the replacement server, as Splash_Inicio and Fragment_Publicidad start them. */
final class Datos {

    static void sincronizar(Context c) throws Exception {
        // Robolectric's wall clock starts in 1970; the app compares the server's dates with now.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Definiciones.ejecutarasyncdeportes(c);
        Definiciones.ejecutarasyncequiposdeportes(c);
        Definiciones.ejecutarasynmensajes(c);
        Definiciones.ejecutarasyncproxyresultados(c);
        Definiciones.ejecutarasyncpublicidad(c);
        Esperas.hasta(() -> terminadas());
    }

    /**
     * True once the last sync of each kind has run its onPostExecute and no AsyncTask of the app
     * (push registration included) is running or queued.
     */
    static boolean terminadas() {
        for (AsyncTask<?, ?, ?> t : new AsyncTask<?, ?, ?>[]{Definiciones.tareaasyncdeporte, Definiciones.tareaasyncequiposdeporte,
                Definiciones.tareaasyncmensajes, Definiciones.tareaasyncproxyresultados, Definiciones.tareaasyncpublicidad}) {
            if (t != null && t.getStatus() != AsyncTask.Status.FINISHED) return false;
        }
        ThreadPoolExecutor hilos = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        return hilos.getActiveCount() == 0 && hilos.getQueue().isEmpty();
    }

    /**
     * True once the syncs are done and the banner's own sponsor reload, which they start through
     * their broadcast, has run its onPostExecute too.
     */
    static boolean terminadas(Fragment_Publicidad publicidad) {
        return terminadas() && publicidad.tareaasync != null && ((AsyncTask<?, ?, ?>) publicidad.tareaasync).getStatus() == AsyncTask.Status.FINISHED;
    }

    /** The app as another club would build it: the server knows nothing of club 99. */
    static Context otroClub(Context base) {
        return new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                Resources r = super.getResources();
                return new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.IDWebApp ? "99" : super.getString(id);
                    }
                };
            }
        };
    }

    /** Deletes rows straight from the app's database, as a server that dropped them would leave it. */
    static void borrar(String tabla, String donde) {
        SQLiteDatabase db = new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.delete(tabla, donde, null);
        db.close();
    }

    static void sinRed() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
