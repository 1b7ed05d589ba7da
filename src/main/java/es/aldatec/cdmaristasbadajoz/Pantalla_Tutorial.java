/*
 * Full-screen tutorial that swaps the background through four images, one per tap anywhere on the
 * layout. The tap after the fourth image closes the screen and stores tutorialvisto as true in the
 * "preferen" preferences.
 */
package es.aldatec.cdmaristasbadajoz;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Pantalla_Tutorial extends Activity {

    private RelativeLayout relapantallatutorial;

    private TextView texttocalapantalla;

    /**
     * Index of the image on screen, from 1 to 4; each tap moves it forward by one.
     */
    private int imagen = 1;

    SharedPreferences.Editor editor;
    SharedPreferences prefs;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pantalla_tutorial);

        prefs = getSharedPreferences("preferen", Context.MODE_PRIVATE);
        editor = prefs.edit();

        relapantallatutorial = (RelativeLayout) findViewById(R.id.relapantallatutorial);
        texttocalapantalla = (TextView) findViewById(R.id.texttocalapantalla);

        relapantallatutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pasarsiguienteimagen();
            }
        });
	}

    private void pasarsiguienteimagen(){
        // The first tap also reveals the "tap the screen" hint text, which stays visible for the
        // remaining images.
        if(imagen == 1){
            texttocalapantalla.setVisibility(View.VISIBLE);
            imagen++;
            relapantallatutorial.setBackgroundResource(R.drawable.img_tutorial2);
        }else if(imagen == 2){
            imagen++;
            relapantallatutorial.setBackgroundResource(R.drawable.img_tutorial3);
        }else if(imagen == 3){
            imagen++;
            relapantallatutorial.setBackgroundResource(R.drawable.img_tutorial4);
        }else if(imagen == 4){
            // The flag is written after finish is called; commit writes it synchronously before
            // this method returns.
            finish();
            editor.putBoolean("tutorialvisto", true);
            editor.commit();
        }
    }
}
