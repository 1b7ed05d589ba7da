/*
 * Shows a full-screen splash with an animated sport icon while data loads, then opens
 * MainActivity, optionally registering the device for Google Cloud Messaging along the way.
 * onCreate builds the UI, starts the Definiciones loaders and checks Play Services, then
 * iniciarprocesogeneral deletes cached images after an app upgrade and runs EjecutarAsync.
 * EjecutarAsync reuses a valid stored registration id or starts TareaRegistroGCM, checks
 * connectivity, and on completion schedules MainActivity after SPLASHTIME. TareaRegistroGCM
 * obtains an id and starts EjecutarAsync2, which either posts a new code or replaces an old one on
 * the server. The fields regid, esnuevaversion and numregid_antiguo carry state from
 * getRegistrationId and the GCM task to EjecutarAsync2.
 */
package es.aldatec.cdmaristasbadajoz;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import es.aldatec.cdmaristasbadajoz.herramientas.DataSourcePadre;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Splash_Inicio extends Activity {

	private Handler mHandler = new Handler();
	private int SPLASHTIME = 3000;
	Animation rocketAnimation;
	
	private ImageView imagebalonmovimiento;
	
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	
	EjecutarAsync tareaasync;
	EjecutarAsync2 tareaasync2;
	/**
	 * Lifetime of a stored registration: 1000 * 3600 * 24 * 7 = 604,800,000 ms, seven days, which
	 * still fits in int arithmetic before widening to long.
	 */
	public static final long EXPIRATION_TIME_MS = 1000 * 3600 * 24 * 7;
	private static final String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_APP_VERSION = "appVersion";
	private static final String PROPERTY_USER = "user";
	private static final String PROPERTY_EXPIRATION_TIME = "onServerExpirationTimeMs";
	
	String SENDER_ID = "YOUR_GCM_SENDER_ID";
	
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    
    private GoogleCloudMessaging gcm;
    private String regid;
    private boolean esnuevaversion = false;
    private String numregid_antiguo = "";
	private boolean haygoogleplayservices = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash_inicio);
		
		imagebalonmovimiento = (ImageView) findViewById(R.id.imagebalonmovimiento);
		prefs = getSharedPreferences("preferen", Context.MODE_PRIVATE);
		editor = prefs.edit();
		
		// Sport shown on the splash icon comes from the last results screen, defaulting to 1 when
		// nothing was saved.
		int numdeporte = prefs.getInt("iddeporteultimosresultados", 1);
		
		imagebalonmovimiento.setImageResource(Definiciones.getIconoDeporteAColor(numdeporte));
		
		rocketAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
	              R.anim.pantalla_inicio_animation);
		
		toggleHideyBar();
		
		// The icon animation starts 200 ms after onCreate posts it, not immediately.
		mHandler.postDelayed(new Runnable() {
             public void run() {
            	 
            	
            	 imagebalonmovimiento.startAnimation(rocketAnimation);
             }
        }, 200);
		
		Definiciones.ejecutarasyncdeportes(this);
		Definiciones.ejecutarasyncequiposdeportes(this);
		Definiciones.ejecutarasynmensajes(this);
		Definiciones.ejecutarasyncproxyresultados(this);
		
		// When this returns false, checkPlayServices has already shown a recovery dialog or
		// finished the activity; only the GCM step is skipped, the splash flow continues.
		if (checkPlayServices()) {
			haygoogleplayservices = true;
		}
		
		iniciarprocesogeneral();
			
	}
	
	private void iniciarprocesogeneral(){
		
		// Default 0 means a first launch with a versionCode of 1 or more also clears the cache; if
		// the package lookup fails numversionappactual stays 0 and nothing is cleared.
		int versionguardadaapp = prefs.getInt("numversionguardadaappcdmaristas", 0);
		int numversionappactual = 0;
		
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			numversionappactual = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// Wipe runs before the new version is saved, so it happens once per upgrade: stored 3,
		// current 4 clears files and stores 4, and the next launch compares 4 with 4.
		if(versionguardadaapp < numversionappactual){
			borrartodoslosdatos();
			editor.putInt("numversionguardadaappcdmaristas", numversionappactual);
			editor.commit();
		}
		
		actualizardatos();
	}
	
	private void actualizardatos(){
		tareaasync = new EjecutarAsync();
		tareaasync.execute(new Void[0]);
	}
	
	private void iniciaractivity(){
		
		// Waits SPLASHTIME (3000 ms) before opening MainActivity. finish() keeps the splash out of
		// the back stack. Nothing opens when the user has left with Back during the wait.
		mHandler.postDelayed(new Runnable() {
            public void run() {
		if (isFinishing()) {
			return;
		}
		
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(intent);
		finish();
		
            }
		}, SPLASHTIME);
	}
	
	/**
	 * Dialog cannot be dismissed with Back, so the user must choose: Download opens the store page
	 * for this package and closes the splash, the other button continues to MainActivity after the
	 * usual delay.
	 */
	private void mensajenuevaversion(){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.actualizaciondisponible)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setMessage(R.string.hayunaactualizaciondisponible)
		.setCancelable(false)
		.setPositiveButton(R.string.descargar, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id) {
		    	
		    	final Intent intent = new Intent(Intent.ACTION_VIEW)
		        .setData(Uri.parse("market://details?id=" + getPackageName()));

				startActivity(intent);
				finish();
		    }
		})
		.setNegativeButton(R.string.nodescargar, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id) {
		    	
		    	iniciaractivity();
		    }
		});
		final AlertDialog alert = builder.create();
		alert.show();
	}

    @Override
    public void onBackPressed() {
    	
        super.onBackPressed();
    }
    
	
	/**
	 * Each flag is XOR-toggled against the current visibility, so a flag already set would be
	 * cleared; from a plain window on API 19 all three get set, giving hidden navigation,
	 * fullscreen and sticky immersive mode.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void toggleHideyBar() {

           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
               int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
               int newUiOptions = uiOptions;

               if (Build.VERSION.SDK_INT >= 14) {
                   newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
               }

               if (Build.VERSION.SDK_INT >= 16) {
                   newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
               }

               if (Build.VERSION.SDK_INT >= 18) {
                   newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
               }

               getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
           }
      }
	
	/**
	 * doInBackground always returns true, so onPostExecute always reaches iniciaractivity; no
	 * connection only adds a toast first.
	 */
	private class EjecutarAsync extends AsyncTask<Void, Integer, Boolean> {
		
		private boolean hayconexion = false;
		
		protected Boolean doInBackground(Void... params) {
			
			if(haygoogleplayservices){
				iniciarregistrocloud();
			}
			
			if(Definiciones.isOnline(getApplicationContext())){
				
				hayconexion = true;
				
			}
			
			
			return true;
		}
		protected void onProgressUpdate(Integer... values) {
		}
		protected void onPreExecute() {
		}

		protected void onPostExecute(Boolean result) {
			if (result) {
				
				if(!hayconexion){
					
					Toast.makeText(getApplicationContext(), getResources().getText(R.string.nohayconexion), Toast.LENGTH_LONG).show();
					
				}
				
			    iniciaractivity(); 
			}
		}
		protected void onCancelled() {
		}

	}
	
	/**
	 * An empty id from getRegistrationId means none is stored or it is no longer valid, and a new
	 * registration is requested for user "usuario".
	 */
	private void iniciarregistrocloud(){
		
		gcm = GoogleCloudMessaging.getInstance(this);
        regid = getRegistrationId(getApplicationContext());
        
        if (regid.equals("")) {
            TareaRegistroGCM tarea = new TareaRegistroGCM();
            tarea.execute("usuario"); 
        } 	
		
	}
	
	
	/**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    private boolean checkPlayServices() {
    	
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                // An error the user cannot resolve closes the splash entirely.
                finish();
            }
            return false;
        }
        return true;
    }
    
    
    /**
     * Registration data lives in a separate preferences file named after this class, not in
     * "preferen". Returns "" when no id is stored, the app version changed, the expiry time has
     * passed or the stored user is not "usuario"; otherwise returns the stored id.
     */
    private String getRegistrationId(Context context) {
		
		SharedPreferences prefs = getSharedPreferences(
				Splash_Inicio.class.getSimpleName(),
				Context.MODE_PRIVATE);
		
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		if (registrationId.length() == 0) {
			
			return "";
		}
		
		// Default "user" fails the "usuario" check below, so missing user data forces
		// re-registration.
		String registeredUser = prefs.getString(PROPERTY_USER, "user");
		
		// Integer.MIN_VALUE as default can never equal a real versionCode, so a missing version
		// always counts as a version change.
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION,
				Integer.MIN_VALUE);
		
		long expirationTime =
	              prefs.getLong(PROPERTY_EXPIRATION_TIME, -1);
		
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm",
	              Locale.getDefault());
		
		String expirationDate = sdf.format(new Date(expirationTime));
		
		int currentVersion = getAppVersion(context);
		// A version change keeps the stored id in numregid_antiguo and sets esnuevaversion, so
		// EjecutarAsync2 calls actualizarnuevopushcode to replace the old code instead of adding a
		// new one.
		if (registeredVersion != currentVersion) {
			
			if(!registrationId.equals("")){
				esnuevaversion = true;
				numregid_antiguo = registrationId;
			}
			
			else{
				esnuevaversion = false;
				
			}
			
			return "";
		} else if (System.currentTimeMillis() > expirationTime) {
			
			return "";
		} else if (!"usuario".equals(registeredUser)) {
			
			return "";
		}
		
		return registrationId;
	}
    
    /**
     * Turns a failed package lookup into an unchecked exception instead of returning a fallback
     * version.
     */
    private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Error al obtener versi\u00dbn: " + e);
		}
	}
    
    /**
     * params[0] is the user name to store with the id. An IOException from register is swallowed,
     * so nothing is saved and the next launch tries again.
     */
    private class TareaRegistroGCM extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			String msg = "";
			try {
				
				if (gcm == null) {
					gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
				}
				
				regid = gcm.register(SENDER_ID);
				
				//Enviamos el código de registro a nuestro servidor
				boolean registrado = registroServidor(params[0], regid);
				
				//Si se registra correctamente almacenamos los datos
				if(registrado){
					setRegistrationId(getApplicationContext(), params[0], regid);
				}
				
				
			} catch (IOException ex) {
				
			}
			return msg;
		}

	}
    
    
    /**
     * Starts EjecutarAsync2 and returns true at once without waiting for the server, so the caller
     * stores the registration whenever gcm.register succeeded.
     */
    private boolean registroServidor(final String usuario,final String regId){
        // Registramos al usuario en nuestro servidor
		
		ejecutarasyn();
		return true;
    
    }
        
        private void ejecutarasyn(){
    		
        	tareaasync2 = new EjecutarAsync2();
    		tareaasync2.execute(new Void[0]);
            
        }
        
    /**
     * Chooses between adding a new code and replacing an old one from the esnuevaversion flag set
     * in getRegistrationId; it runs on its own thread, after regid has been assigned.
     */
    private class EjecutarAsync2 extends AsyncTask<Void, Integer, Boolean> {
    		
    		protected Boolean doInBackground(Void... params) {
    			
    			if(!esnuevaversion){
    				agregarnuevopushcode();
    			}
				else{
					actualizarnuevopushcode();
				}
    			
    			return true;
    		}
    		protected void onProgressUpdate(Integer... values) {
    		}
    		protected void onPreExecute() {
    		}

    		protected void onPostExecute(Boolean result) {
    			if (result) {
    		        
    			}
    		}
    		protected void onCancelled() {
    		}

    	}
    
    /**
     * Sends idclub, the new code and type 1 to the server's putCode endpoint and reads the "state"
     * of each entry in the reply's "data" array; any network or parsing exception is printed and
     * ignored.
     */
    private void agregarnuevopushcode(){
		
		JSONObject json = new JSONObject();
		
		ArrayList<NameValuePair> parametros = new ArrayList<NameValuePair>(1);
		parametros.add(new BasicNameValuePair("idclub", String.valueOf(getString(R.string.IDWebApp)) ));
		parametros.add(new BasicNameValuePair("code", String.valueOf(regid)));
		parametros.add(new BasicNameValuePair("type", String.valueOf(1)));
		DataSourcePadre pa = new DataSourcePadre(this);
		
		try {
			
			json = pa.retornoJSON2soloOK("http://www.app-server.example/app/index.php?push/putCode", parametros);
			
			if (json != null) {
			
			for(int i=0; i<json.getJSONArray("data").length(); i++)
			{
				String sreturn = json.getJSONArray("data").getJSONObject(i).getString("state");
				
				
			}
		}// fin del if
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
    
    /**
     * Sends idclub, type 1, the previous code and the new one to the invalidateCode endpoint so
     * the server swaps them; failures are printed and ignored like in agregarnuevopushcode.
     */
    private void actualizarnuevopushcode(){
    	
		JSONObject json = new JSONObject();
		
		ArrayList<NameValuePair> parametros = new ArrayList<NameValuePair>(1);
		parametros.add(new BasicNameValuePair("idclub", String.valueOf(getString(R.string.IDWebApp)) ));
		parametros.add(new BasicNameValuePair("type", String.valueOf(1)));
		parametros.add(new BasicNameValuePair("oldcode", String.valueOf(numregid_antiguo)));
		parametros.add(new BasicNameValuePair("newcode", String.valueOf(regid)));
		DataSourcePadre pa = new DataSourcePadre(this);
		try {
			
			json = pa.retornoJSON2soloOK("http://www.app-server.example/app/index.php?push/invalidateCode", parametros);
			
			if (json != null) {
			
			for(int i=0; i<json.getJSONArray("data").length(); i++){
				
				String sreturn = json.getJSONArray("data").getJSONObject(i).getString("state");
				
			}
		}// fin del if
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
    
    
    /**
     * Writes the user, id, current versionCode and expiry that getRegistrationId checks; an id
     * stored at time t stays valid until t + 604,800,000 ms.
     */
    private void setRegistrationId(Context context, String user, String regId) {
		
		SharedPreferences prefs = getSharedPreferences(
				Splash_Inicio.class.getSimpleName(),
				Context.MODE_PRIVATE);
		
		int appVersion = getAppVersion(context);
		
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_USER, user);
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		
		// Expiry is absolute wall-clock time, compared later with System.currentTimeMillis().
		long expirationTime = System.currentTimeMillis() + EXPIRATION_TIME_MS;
		editor.putLong(PROPERTY_EXPIRATION_TIME, expirationTime);
		
		editor.commit();
	}
    
    /**
     * Deletes six fixed-name images from the app cache directory; files that are not present are
     * skipped.
     */
    private void borrartodoslosdatos(){
    	
    	List<String> lista = new ArrayList<String>();
    	
    	lista.add("atletismo_alevin.jpg");
    	lista.add("atletismo_benjamin.jpg");
    	lista.add("atletismo_infantil.jpg");
    	lista.add("atletismo_prebenjamin.jpg");
    	lista.add("voleibol_cadete.jpg");
    	lista.add("voleibol_juvenil.jpg");
    	
    	for(int n=0;n<lista.size();n++){
    		
    		File file = new File(getCacheDir(),lista.get(n));
    		if(file.exists()){
    			file.delete();
    		}
    		
    	}
    	
    	
    }

}
