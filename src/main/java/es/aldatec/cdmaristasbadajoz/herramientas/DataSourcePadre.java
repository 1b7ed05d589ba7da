/*
 * Fetches data from a remote address with name-value parameters through AccesoBd and returns
 * either a JSONObject or a raw String, using null (JSON) or "no" (String) to mean failure. The
 * JSON methods first check connectivity with AccesoBd.ComprobarConexion and return null without a
 * request when it fails. A reply is kept only when its "response" object has a "result" field that
 * passes resultado (only "OK") or resultadookyko ("OK" or "KO"). For any other result, the
 * "message" field is logged and shown as a Toast. The Context given at construction is used both
 * for the connectivity check and for those toasts.
 */
package es.aldatec.cdmaristasbadajoz.herramientas;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DataSourcePadre {

	JSONObject jSonARetornar=null;

	private Context contexto;
	/**
	 * Each call to retornoJSON or retornoString replaces these with a new task, because an
	 * AsyncTask instance can be executed only once.
	 */
	private retornarJSON tasConexoinJson;
	private retornarSring tasCoenxionString;

	public DataSourcePadre(Context ctx) {

		this.contexto = ctx;
	}

	protected Context getContext() {
		return this.contexto;
	}

	// para obtener un Json
	public JSONObject retornoJSON(String sDireccion, ArrayList<NameValuePair> param) {
		
		JSONObject josn=new JSONObject();
		AccesoBd objAcceso=new AccesoBd();
		
		if (objAcceso.ComprobarConexion(getContext())) {
			tasConexoinJson = new retornarJSON(sDireccion, param);
			try {
				// get() blocks the caller until doInBackground returns, so the method answers
				// synchronously even though the request runs in a task; a failed or interrupted
				// wait gives null.
				josn = tasConexoinJson.execute().get();
			} catch (Exception e) {
				josn=null;
				e.printStackTrace();
			}
		}else{
			josn=null;
		}
		return josn;
	}

	public JSONObject retornoJSON2soloOK(String sDireccion, ArrayList<NameValuePair> param) {
		JSONObject josn=new JSONObject();
		AccesoBd objAcceso=new AccesoBd();
		
		if (objAcceso.ComprobarConexion(getContext())) {
			try {
				// Unlike retornoJSON, this runs the request directly on the calling thread, with
				// no AsyncTask.
				josn = retornarJSON2(sDireccion, param);
			} catch (Exception e) {
				josn=null;
				e.printStackTrace();
			}
		}else{
			josn=null;
		}
		return josn;
	}

	public JSONObject retornoJSON2OKyKO(String sDireccion, ArrayList<NameValuePair> param) {
		JSONObject josn=new JSONObject();
		AccesoBd objAcceso=new AccesoBd();
		
		if (objAcceso.ComprobarConexion(getContext())) {
			try {
				// Example: {"response":{"result":"KO","message":"m"}} is returned whole here,
				// while retornoJSON2soloOK would show "m" and return null.
				josn = retornarJSON2OKyKO(sDireccion, param);
			} catch (Exception e) {
				josn=null;
				e.printStackTrace();
			}
		}else{
			josn=null;
		}
		return josn;
	}
	
	private JSONObject retornarJSON2(String sDireccion, ArrayList<NameValuePair> param) {

		AccesoBd objaAcceso = new AccesoBd();
		JSONObject objSon = new JSONObject();

		try {
			objSon = objaAcceso.conxDatosRePar(sDireccion, param);
			// If the reply has no "response" key, getJSONObject throws, and the catch below turns
			// that into null.
			if (!resultado(objSon.getJSONObject("response"))) {
				objSon = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			objSon = null;
		}
		return objSon;
	}
	
	private JSONObject retornarJSON2OKyKO(String sDireccion, ArrayList<NameValuePair> param) {

		AccesoBd objaAcceso = new AccesoBd();
		JSONObject objSon = new JSONObject();

		try {
			objSon = objaAcceso.conxDatosRePar(sDireccion, param);
			if (!resultadookyko(objSon.getJSONObject("response"))) {
				objSon = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			objSon = null;
		}
		return objSon;
	}
	
	/**
	 * Background version of retornarJSON2, used by retornoJSON; the result check runs inside
	 * doInBackground.
	 */
	private class retornarJSON extends AsyncTask<Void, Void, JSONObject> {
		ArrayList<NameValuePair> parametros;
		String sDireccion;
		AccesoBd objaAcceso;
		ProgressDialog pgrProgeso;

		private retornarJSON(String sDireccion,
				ArrayList<NameValuePair> param) {

			this.parametros = param;
			this.sDireccion = sDireccion;
			objaAcceso = new AccesoBd();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected JSONObject doInBackground(Void... params) {
			JSONObject objSon;
			objSon = new JSONObject();
			try {
				objSon = objaAcceso.conxDatosRePar(sDireccion, parametros);
				if (!resultado(objSon.getJSONObject("response"))) {
					objSon = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				objSon = null;
			}
			return objSon;

		}

		@Override
		protected void onPostExecute(JSONObject Result) {

		}

	}

	/**
	 * Returns true only for result "OK", shows the message otherwise, and is shared by
	 * retornarJSON2 and the retornarJSON task.
	 */
	public boolean resultado(JSONObject json) {
		String resulado = "";
		boolean valido = false;
		// When "result" is absent or JSON null, the method returns false without logging or
		// showing any message.
		if (!json.isNull("result")) {

			try {
				resulado = json.getString("result");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// If reading "result" threw, resulado is still "", so the reply is treated as an error
			// and the message branch runs.
			if (resulado.toString().equals("OK")) {
				valido = true;
			} else {
				try {
					Log.i("error", json.getString("message"));
					Toast.makeText(contexto, json.getString("message"),
							Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return valido;
	}
	
	public boolean resultadookyko(JSONObject json) {
		String resulado = "";
		boolean valido = false;
		if (!json.isNull("result")) {

			try {
				resulado = json.getString("result");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Accepting "KO" lets the caller receive the whole reply and read the outcome itself
			// rather than get null.
			if ((resulado.toString().equals("OK")) || (resulado.toString().equals("KO"))) {
				valido = true;
			} else {
				try {
					Log.i("error", json.getString("message"));
					Toast.makeText(contexto, json.getString("message"),
							Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return valido;
	}

	// para obtener un String
	public String retornoString(String sDireccion, ArrayList<NameValuePair> param) {
		// No connectivity check is made on this path, so an offline device gets whatever
		// conxDatosInPost returns or throws.
		String res;
		tasCoenxionString = new retornarSring(sDireccion, param);
		try {
			res = tasCoenxionString.execute().get();
		} catch (Exception e) {
			e.printStackTrace();
			// "no" is the failure marker callers must compare against, since this method never
			// returns null for an exception.
			res = "no";
		}
		return res;
	}

	/**
	 * Sends the parameters with AccesoBd.conxDatosInPost and returns the reply text without
	 * parsing it or checking a result.
	 */
	private class retornarSring extends AsyncTask<Void, Void, String> {
		ArrayList<NameValuePair> parametros;
		String sDireccion;
		AccesoBd objaAcceso;

		private retornarSring(String sDireccion,
				ArrayList<NameValuePair> param) {

			this.parametros = param;
			this.sDireccion = sDireccion;
			objaAcceso = new AccesoBd();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			String objSon;
			objSon = new String();
			try {
				// If this throws, the task returns "no", the same failure marker as retornoString.
				objSon = objaAcceso.conxDatosInPost(sDireccion, parametros);
			} catch (Exception e) {
				e.printStackTrace();
				objSon = "no";
			}
			return objSon;

		}

		@Override
		protected void onPostExecute(String Result) {

		}

	}

}
