/*
 * Starts MainActivity from the intent that SplashInicioTest.arrancar returns and waits for the
 * sponsor fragment's reload and banner delay. It then reads the drawer, the recent-result panel,
 * the sports grid and the sponsor banner off the live views into a text summary. Last, it lays the
 * window out at a fixed size and renders it to a bitmap. texto and maquetar are static so other
 * tests can reuse them, as ClasificacionTest does with texto.
 */
package es.aldatec.cdmaristasbadajoz;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host, Robolectric (README: mvn -B -ntp test -Dtest=Arranque): the
 * launcher activity runs its syncs against the replacement server and opens MainActivity, whose
 * screen is printed and saved as target/pantalla_principal.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

    /**
     * Returns the text of the TextView with this id under raiz.
     */
    static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    /** Lays a screen out at a phone's size, 480x800 pixels. */
    static void maquetar(View raiz) {
        // EXACTLY fixes both sides whatever the views ask for; measure must come before layout,
        // and draw needs the sizes these two calls set.
        raiz.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        raiz.layout(0, 0, 480, 800);
    }

    @Test
    public void arrancar() throws Exception {
        // Sets Robolectric's simulated wall clock to the host's current time before the activity
        // is built.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        final MainActivity actividad = Robolectric.buildActivity(MainActivity.class, SplashInicioTest.arrancar()).setup().get();
        // The banner shows its first sponsor 100 ms after the fragment has reloaded them.
        final Fragment_Publicidad publicidad = (Fragment_Publicidad) actividad.getSupportFragmentManager().findFragmentById(R.id.fragmentpublicidad);
        Esperas.hasta(() -> Datos.terminadas(publicidad));
        // Moving the main looper 200 ms ahead runs the banner's 100 ms delayed step with room to
        // spare.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        View main = actividad.getWindow().getDecorView();

        StringBuilder pantalla = new StringBuilder("Título: " + actividad.getTitle() + "\nMenú lateral:\n");
        ListView cajon = (ListView) main.findViewById(R.id.left_drawer);
        for (int i = 0; i < cajon.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row, so rows can be read
            // without laying out the drawer.
            View fila = cajon.getAdapter().getView(i, null, cajon);
            // A header is printed, in brackets above the row's own label, only when its view is
            // visible.
            if (fila.findViewById(R.id.textnombrecatprincipal).getVisibility() == View.VISIBLE) {
                pantalla.append("  [").append(texto(fila, R.id.textnombrecatprincipal)).append("]\n");
            }
            pantalla.append("  ").append(texto(fila, R.id.texticonmenulateral)).append('\n');
        }
        // When the recent-result panel is visible, its four numbered text views are joined as "a
        // b-c d"; otherwise the no-recent-results text is printed.
        pantalla.append("Resultados recientes: ").append(main.findViewById(R.id.relativefragmenthayresultados).getVisibility() == View.VISIBLE
                ? texto(main, R.id.texthayresultadospuntuacion1) + " " + texto(main, R.id.texthayresultadospuntuacion2) + "-"
                + texto(main, R.id.texthayresultadospuntuacion4) + " " + texto(main, R.id.texthayresultadospuntuacion5)
                : texto(main, R.id.textnohayresultadosrecientes)).append("\nDeportes:");
        GridView deportes = (GridView) main.findViewById(R.id.griddeportes);
        for (int i = 0; i < deportes.getAdapter().getCount(); i++) {
            // The cast holds because Fragment_Pantalla_Todos_Deportes built the grid's adapter
            // over a list of Item_Deportes.
            pantalla.append(' ').append(((Item_Deportes) deportes.getAdapter().getItem(i)).getnombredeportelist());
        }
        pantalla.append("\nPatrocinador: ").append(main.findViewById(R.id.lineartotalpublicidad).getVisibility() == View.VISIBLE ? "se muestra" : "no se muestra");
        System.out.println(pantalla);

        maquetar(main);
        // The bitmap has the same 480x800 size as the layout, so the whole window fits.
        Bitmap imagen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        main.draw(new Canvas(imagen));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        File png = new File("target/pantalla_principal.png");
        FileOutputStream salida = new FileOutputStream(png);
        // PNG is lossless, so the quality argument of 100 has no effect.
        imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        salida.close();
        System.out.println("Captura: " + png.getAbsolutePath());
    }
}
