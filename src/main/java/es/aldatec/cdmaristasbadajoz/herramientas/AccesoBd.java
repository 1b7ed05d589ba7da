/*
 * Groups general helpers for the app: HTTP requests that return text or JSON, server-side id
 * generation, date and time strings and comparisons, bitmap download, decoding, scaling and
 * cropping, and small device utilities such as connectivity, keyboard, Bluetooth, toasts and
 * vibration. Every Apache HTTP method gets its connection from ClienteHttp, which builds one
 * static client lazily and shares it across all instances. GenerarId builds on conxDatosRePar.
 * DevAsynctask first stores the parameters and context in instance fields, then runs the inner
 * ControlAccesoSt task, whose callbacks read those fields and post the result back into
 * ResultadoAcceso. dialogBluethoot also depends on contextoAcceso having been set, through the
 * Context constructor or DevAsynctask.
 */
package es.aldatec.cdmaristasbadajoz.herramientas;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class AccesoBd {
    /**
     * Public static base server address, readable from anywhere without an instance.
     */
    public static String sDireccionParking = "http://parking.example/";
    /**
     * Static, so one client and its timeout settings are reused by every AccesoBd instance after
     * the first ClienteHttp call.
     */
    private static HttpClient mHttpCliente;
    JSONObject objobAcceso = new JSONObject();
    /**
     * Form parameters for the next ControlAccesoSt run; DevAsynctask must assign them before the
     * task starts, because doInBackground reads this field.
     */
    ArrayList<NameValuePair> ParametrosDeEnvioAcceso = new ArrayList<NameValuePair>();
    /**
     * Holds the most recent task. A new one is created on each DevAsynctask call, since an
     * AsyncTask instance can be executed only once.
     */
    ControlAccesoSt tareaSt;

    ProgressDialog DialogoProgreso;
    /**
     * Written by both DevAsynctask (from get()) and onPostExecute. It keeps its previous value if
     * the task throws.
     */
    String ResultadoAcceso;
    /**
     * Needed by dialogBluethoot and by the progress dialog in ControlAccesoSt. With the
     * no-argument constructor it stays null until DevAsynctask sets it.
     */
    Context contextoAcceso;
    /**
     * Thirty seconds in milliseconds, applied in ClienteHttp to the connect timeout, the socket
     * read timeout and the wait for a pooled connection.
     */
    public final static int HTTP_TIMEOUT = 30*1000;


    public AccesoBd(){}
    public AccesoBd(Context contexto)
    {
        this.contextoAcceso = contexto;

    }
    /**
     * Lazily creates the shared client on first use. Later calls return the same object, so the
     * timeout parameters are set only once.
     */
    private HttpClient ClienteHttp() {
        if (mHttpCliente == null) {
            mHttpCliente = new DefaultHttpClient();
            final HttpParams parametroHttp = mHttpCliente.getParams();
            HttpConnectionParams.setConnectionTimeout(parametroHttp,HTTP_TIMEOUT);
            HttpConnectionParams.setSoTimeout(parametroHttp, HTTP_TIMEOUT);
            ConnManagerParams.setTimeout(parametroHttp,HTTP_TIMEOUT);
        }
        return mHttpCliente;
    }

    /**
     * Shared between ControlAccesoSt.onPreExecute, which creates the dialog, and onPostExecute,
     * which dismisses it.
     */
    ProgressDialog progressDialog;

    /**
     * Sends a POST with no body and parses the reply as a JSON object. A network failure sets
     * result to null, and a read failure leaves it empty. In both cases the JSONObject constructor
     * throws, and the method returns null instead of propagating an exception.
     */
    public JSONObject conxDatosRe(String Direccion) // conxion con datos y afuera la respuesta
    {
        int iSinConexion = 0;
        JSONObject objSon = null;
        // Placeholder so the variable is definitely assigned; it is replaced by the response
        // content when the request succeeds.
        InputStream is = new InputStream() {
            @Override public int read() throws IOException { return 0; }
        };
        String result = "";
        try {
            HttpClient httpclient = ClienteHttp();
            HttpPost httppost = new HttpPost(Direccion);
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
        } catch (Exception e) {
            Log.e("log_tag", "" + e.toString());
            iSinConexion = 1;
        }

        if (iSinConexion == 0) {
            try {
                // The reply is decoded as ISO-8859-1, and each line gets a "\n" appended, so
                // multi-line JSON keeps its breaks.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                is.close();
                result = sb.toString();

            } catch (Exception e) {
                Log.e("log_tag", "Error al convertir el resultado " + e.toString());
            }
        } else if (iSinConexion == 1) {
            result = null;
        }

        try {
            objSon = new JSONObject(result);
        } catch (Exception e) {
            Log.e("log_tag", "error pasando datos" + e.toString());
            return null;
        }

        int lo = objSon.length();
        Log.d(null, "logitu de objson objetc " + lo);
        return objSon;
    }
    /**
     * Same flow as conxDatosRe, except it posts Parametros as a UTF-8 form body. On a JSON failure
     * it prints the stack trace and returns the still-null objSon.
     */
    public JSONObject conxDatosRePar(String Direccion,ArrayList<NameValuePair> Parametros)
    {
        int iSinConexion = 0;
        InputStream is = new InputStream() {
            @Override public int read() throws IOException { return 0; }
        };
        String result = "";
        JSONObject objSon = null;
        try {
            HttpClient httpclient = ClienteHttp();
            HttpPost httppost = new HttpPost(Direccion);
            httppost.setEntity(new UrlEncodedFormEntity(Parametros, "UTF-8"));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
        } catch (Exception e) {
            Log.e("log_tag", "Error Con la conexiÃ³n " + e.toString());
            iSinConexion = 1;
        }
        if (iSinConexion == 0) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                is.close();
                result = sb.toString();
            } catch (Exception e) {
                Log.e("log_tag", "Error al convertir el resultado " + e.toString());
            }
        } else if (iSinConexion == 1) {
            result = null;
        }

        try {
            objSon = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objSon;
    }
    /**
     * Posts the parameters as a form and returns the raw reply text, with each line ending in the
     * platform line separator. Exceptions propagate to the caller. The finally block closes the
     * reader when reading fails midway; a second close after a normal read has no effect.
     */
    public String conxDatosInPost(String Direccion,ArrayList<NameValuePair> Parametros) throws Exception
    {
        BufferedReader in = null;
        try {
            HttpClient client = ClienteHttp();
            HttpPost request = new HttpPost(Direccion);
            // No charset is given here, unlike the UTF-8 form in conxDatosRePar, so non-ASCII
            // parameter values may be encoded differently between the two methods.
            UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(Parametros);
            request.setEntity(formEntity);
            HttpResponse response = client.execute(request);
            in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            String NL = System.getProperty("line.separator");
            while ((line = in.readLine()) != null) {
                sb.append(line + NL);
            }
            in.close();
            String result = sb.toString();
            Log.d("El resultado de cnxposin es :-----------  ", result + "");
            return result;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Same as conxDatosInPost, but moves the supplied dialog to 25 after the client is ready, 50
     * once the form is built and 98 after the reply arrives. pgr must not be null.
     */
    public String conxDatosInPostAsynctask(String Direccion,ArrayList<NameValuePair> Parametros,ProgressDialog pgr) throws Exception
    {
        BufferedReader in = null;
        try {
            pgr.setProgress(25);
            HttpClient client = ClienteHttp();
            HttpPost request = new HttpPost(Direccion);
            UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(Parametros);
            pgr.setProgress(50);
            request.setEntity(formEntity);
            HttpResponse response = client.execute(request);
            pgr.setProgress(98);
            in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            String NL = System.getProperty("line.separator");
            while ((line = in.readLine()) != null) {
                sb.append(line + NL);
            }
            in.close();
            String result = sb.toString();
            Log.d("El resultado de cnxposin es :-----------  ", result + "");
            return result;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * POST with no body; returns the reply text line by line with platform separators, and lets
     * exceptions reach the caller.
     */
    public String conxDatosPost(String Direccion) throws Exception
    {
        BufferedReader in = null;
        try {
            HttpClient client = ClienteHttp();
            HttpPost request = new HttpPost(Direccion);
            HttpResponse response = client.execute(request);
            in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            String NL = System.getProperty("line.separator");
            while ((line = in.readLine()) != null) {
                sb.append(line + NL);
            }
            in.close();
            String result = sb.toString();
            Log.d("El resultado de cnxposin es :-----------  ", result + "");
            return result;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * GET request. new URI throws URISyntaxException for a malformed address, and that exception
     * propagates like the network errors.
     */
    public String conxDatosInGet(String Direccion) throws Exception
    {
        BufferedReader in = null;
        try {
            HttpClient client = ClienteHttp();
            HttpGet request = new HttpGet();
            request.setURI(new URI(Direccion));
            HttpResponse response = client.execute(request);
            in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            String NL = System.getProperty("line.separator");
            while ((line = in.readLine()) != null) {
                sb.append(line + NL);
            }
            in.close();
            String result = sb.toString();
            return result;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * GET that parses the whole reply as one JSON object. A reply that is not a JSON object raises
     * JSONException to the caller.
     */
    public JSONObject conxDatosInGetJSON(String Direccion) throws Exception
    {
        BufferedReader in = null;
        try {
            HttpClient client = ClienteHttp();
            HttpGet request = new HttpGet();
            request.setURI(new URI(Direccion));
            HttpResponse response = client.execute(request);
            in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            String NL = System.getProperty("line.separator");
            while ((line = in.readLine()) != null) {
                sb.append(line + NL);
            }
            in.close();
            String result = sb.toString();
            JSONObject objSon = new JSONObject(result);
            return objSon;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks the server for the current highest id of Tabla/Campo and returns Clave plus the next
     * 4-digit number. A "null" value gives Clave+"0001". Any exception, or a number that grows to
     * five digits (no switch case), returns the initial empty Id.
     */
    public String GenerarId(String Clave,String Tabla, String Campo, String Direccion)
    {
        String Id = "";
        String separar;
        ArrayList<NameValuePair> EnvioParametros =new ArrayList<NameValuePair>();
        EnvioParametros.add(new BasicNameValuePair("tabla",Tabla));
        EnvioParametros.add(new BasicNameValuePair("campo",Campo));

        try
        {
            JSONObject objObj = conxDatosRePar(Direccion, EnvioParametros);
            // The first element of the array named after the table is read as a string, and its
            // trailing characters are sliced by fixed offsets below.
            separar = (objObj.getJSONArray(Tabla)).getString(0).toString();
            // The four characters just before the last one are checked: an element ending in null}
            // yields "null".
            if(separar.substring(separar.length()-5,separar.length()-1).equals("null"))
                Id = Clave+"0001";
            else
            {
                // Takes the 8 characters before the final one, then characters 3..6 of them. For
                // an element ending in "ABC0041"} this gives ABC0041", then "0041", then 41, then
                // 42, and Id becomes Clave+"0042".
                String Sacar = separar.substring(separar.length()-9,separar.length()-1);
                String numeros = Sacar.substring(3,Sacar.length()-1);
                Integer num = Integer.parseInt(numeros);
                num = num +1;
                String numerosgen = num.toString();
                // Left-pads the number to four digits; lengths above 4 match no case.
                switch (numerosgen.length())
                {
                    case 1:
                        Id = Clave+"000"+numerosgen;
                    break;
                    case 2:
                        Id = Clave+"00"+numerosgen;
                    break;
                    case 3:
                        Id = Clave+"0"+numerosgen;
                    break;
                    case 4:
                        Id = Clave+numerosgen;
                    break;
                }
            }
        }
        catch (Exception error)
        {
        }
        return Id;
    }
    /**
     * Local version of GenerarId's increment. It drops the first three characters of IdEntra and
     * parses the rest, so "ABC0041" with Clave "XYZ" becomes "XYZ0042". A non-numeric remainder
     * throws NumberFormatException to the caller.
     */
    public String GenerarIdSinAcceso(String IdEntra,String Clave)
    {
        String Sacar = IdEntra.substring(3,IdEntra.length());
        String IdSale = "";
        Integer num = Integer.parseInt(Sacar);
        num = num +1;
        String numerosgen = num.toString();
        switch (numerosgen.length())
        {
            case 1:
                IdSale = Clave+"000"+numerosgen;
                break;
            case 2:
                IdSale = Clave+"00"+numerosgen;
                break;
            case 3:
                IdSale = Clave+"0"+numerosgen;
                break;
            case 4:
                IdSale = Clave+numerosgen;
                break;
        }
        return IdSale;
    }

    /**
     * Runs conxDatosInPost in ControlAccesoSt while a progress dialog shows, then blocks the
     * calling thread in get() until the background work finishes. The parameters and context are
     * stored in fields first because the task callbacks read them from there.
     */
    public String DevAsynctask(String Direccion,ArrayList<NameValuePair> Parametros,Context Ctx)
    {
        ParametrosDeEnvioAcceso = Parametros;
        contextoAcceso = Ctx;
        Log.d("antes de entrar","nada");
        tareaSt = new ControlAccesoSt();
        try {
            ResultadoAcceso = tareaSt.execute(Direccion).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ResultadoAcceso;
    }
    /**
     * Caps each side at 400 px independently, so the aspect ratio is not kept. For example,
     * 800x200 becomes 400x200, with scales 0.5 and 1.0. An image already within 400x400 is copied
     * at scale 1.
     */
    public Bitmap cambiar_tamano(Bitmap myBitmap) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        final int REQUIRED_SIZE=8;
        opts.inSampleSize = REQUIRED_SIZE;
        int width=myBitmap.getWidth();
        int height=myBitmap.getHeight();
        int newWidth=width;
        int newHeight=height;
        int maxWidth=400;
        int maxHeight=400;

        if(width>maxWidth){
            newWidth=maxWidth;
        }
        if(height>maxHeight){
            newHeight=maxHeight;
        }

        float widthScale = ((float) newWidth) / width;
        float heightScale = ((float) newHeight) / height;

        Matrix bMatrix = new Matrix();
        bMatrix.postScale(widthScale, heightScale);
        Bitmap resizedBitmap = Bitmap.createBitmap(myBitmap, 0, 0, width, height, bMatrix, true);
        return resizedBitmap;
    }
    /**
     * Day/month/year without zero padding, e.g. "5/3/2024". Calendar.MONTH is 0-based, hence the
     * +1.
     */
    public String FechaActual()
    {
        String FechaActual = "";
        Integer dia,mes,anio;
        Calendar Cale = Calendar.getInstance();
        dia = Cale.get(Calendar.DATE);
        mes = Cale.get(Calendar.MONTH)+1;
        anio = Cale.get(Calendar.YEAR);

        FechaActual = dia.toString()+"/"+mes.toString()+"/"+anio.toString();
        return FechaActual;
    }
    /**
     * Zero-padded day-month-year, e.g. "05-03-2024", the format ComprobarFechas and FormatearFecha
     * split on "-".
     */
    public String FechaActualinglesa()
    {
        String FechaActual = "";

        Integer dia,mes,anio;
        String sDias,sMes;
        Calendar Cale = Calendar.getInstance();
        dia = Cale.get(Calendar.DATE);
        if(dia < 10)
            sDias = "0"+dia.toString();
        else
            sDias = dia.toString();
        mes = Cale.get(Calendar.MONTH)+1;
        if(mes < 10)
            sMes = "0"+mes.toString();
        else
            sMes = mes.toString();
        anio = Cale.get(Calendar.YEAR);

        FechaActual = sDias+"-"+sMes+"-"+anio.toString();
        return FechaActual;
    }
    /**
     * Zero-pads the first two "-"-separated parts and keeps the third untouched and untrimmed: "
     * 5-3-2024" gives "05-03-2024". Input with fewer than three parts throws
     * ArrayIndexOutOfBoundsException.
     */
    public String FormatearFecha(String fechaentra)
    {
        String sdia,sMes;
        String[] arrfecha = fechaentra.toString().split("-");
        Integer idia = Integer.parseInt(arrfecha[0].toString().trim());
        Integer imes = Integer.parseInt(arrfecha[1].toString().trim());
        if(idia < 10)
            sdia = "0"+idia.toString();
        else
            sdia = idia.toString();
        if(imes < 10)
            sMes = "0"+imes.toString();
        else
            sMes = imes.toString();

        return sdia+"-"+sMes+"-"+arrfecha[2].toString();
    }
    /**
     * Pads hour and minute to two digits ("9:5" gives "09:05"); any seconds part after a second
     * colon is dropped.
     */
    public String FormatearHora(String HoraEntra)
    {
        String sHor,sMin;
        String[] arrhora = HoraEntra.toString().split(":");
        Integer iHor = Integer.parseInt(arrhora[0].toString().trim());
        Integer iMin = Integer.parseInt(arrhora[1].toString().trim());
        if(iHor < 10)
            sHor = "0"+iHor.toString();
        else
            sHor = iHor.toString();
        if(iMin < 10)
            sMin = "0"+iMin.toString();
        else
            sMin = iMin.toString();

        return sHor+":"+sMin;
    }
    /**
     * Current time as zero-padded 24-hour "HH:mm", matching the format ComprobarHoras expects.
     */
    public String HoraActual()
    {
        String HoraActual = "";
        String sHOra,sMin;
        Calendar Cale = Calendar.getInstance();
        Integer Hora = Cale.get(Calendar.HOUR_OF_DAY);//HOUR_OF_DAY para el formato de 24 horas.
        if(Hora < 10)
            sHOra = "0"+Hora.toString();
        else
            sHOra = Hora.toString();
        Integer min = Cale.get(Calendar.MINUTE);
        if(min < 10)
            sMin = "0"+min.toString();
        else
            sMin = min.toString();

        HoraActual = sHOra+":"+sMin;
        return HoraActual;
    }
    /**
     * Despite the date name, returns the current epoch time in milliseconds as a decimal string.
     */
    public String FechaActualinglesaSin()
    {
        String FechaActual = "";
        Calendar Cale = Calendar.getInstance();
        FechaActual = String.valueOf(Cale.getTimeInMillis());
        return FechaActual;
    }
    /**
     * Compact "HHmmss" with no separators, e.g. 09:30:05 gives "093005".
     */
    public String HoraActualConSegundosSin()
    {
        String HoraActual = "";
        String sHOra,sMin,sSeg;
        Calendar Cale = Calendar.getInstance();
        Integer Hora = Cale.get(Calendar.HOUR_OF_DAY);//HOUR_OF_DAY para el formato de 24 horas.
        if(Hora < 10)
            sHOra = "0"+Hora.toString();
        else
            sHOra = Hora.toString();
        Integer min = Cale.get(Calendar.MINUTE);
        if(min < 10)
            sMin = "0"+min.toString();
        else
            sMin = min.toString();
        Integer seg = Cale.get(Calendar.SECOND);
        if(seg < 10)
            sSeg = "0"+seg.toString();
        else
            sSeg = seg.toString();

        HoraActual = sHOra+sMin+sSeg;
        return HoraActual;
    }

    /**
     * Compares two dd-mm-yyyy dates field by field from year down to day. It returns 2 when equal,
     * 1 when FechaIni is earlier than FechaFin, and 0 when it is later. Parts are trimmed, but a
     * missing part throws ArrayIndexOutOfBoundsException.
     */
    public int ComprobarFechas(String FechaFin,String FechaIni)
    {
        int Resultado;
        String [] ff =  FechaFin.split("-");
        int DiaF = Integer.parseInt(ff[0].toString().trim());
        int MesF = Integer.parseInt(ff[1].toString().trim());
        int AnioF = Integer.parseInt(ff[2].toString().trim());
        String [] fi =  FechaIni.split("-");
        int Diai = Integer.parseInt(fi[0].toString().trim());
        int Mesi = Integer.parseInt(fi[1].toString().trim());
        int Anioi = Integer.parseInt(fi[2].toString().trim());
        int anio,mes,dia;
        // Each field gets 2 (equal), 1 (start smaller) or 0 (start larger). Lower fields matter
        // only when all higher ones are equal.
        if (Anioi <= AnioF)
            if(Anioi == AnioF)
                anio = 2;
            else
                anio = 1;
        else
            anio = 0;

        if (Mesi <= MesF)
            if(Mesi == MesF)
                mes = 2;
            else
                mes = 1;
        else
            mes = 0;

        if (Diai <= DiaF)
            if(Diai == DiaF)
                dia = 2;
            else
                dia = 1;
        else
            dia = 0;

        // Example: FechaFin "05-03-2024", FechaIni "10-02-2024". Years are equal (2) and month 2<3
        // gives 1, so the result is 1, even though the day flag is 0.
        if(anio != 0)
        {
            if(anio == 2)
            {
                if(mes != 0)
                {
                    if(mes == 2)
                    {
                        if(dia != 0)
                        {
                            if(dia == 2)
                                Resultado = 2;  // iguales
                            else
                                Resultado = 1;  // correctas
                        }
                        else
                            Resultado = 0;  // incorrectas
                    }
                    else
                        Resultado = 1;  // correctas
                }
                else
                    Resultado = 0;  // incorrectas
            }
            else
            {
                Resultado = 1;  // correctas
            }
        }
        else
            Resultado = 0;  // incorrectas

        return Resultado;
    }

    /**
     * Same comparison as ComprobarFechas, but the fields are read in yyyy-mm-dd order.
     * "2024-03-05" against "2024-02-10" also returns 1.
     */
    public int ComprobarFechasInglesa(String FechaFin,String FechaIni) // con la fecha inglésa
    {
        int Resultado;
        String [] ff =  FechaFin.split("-");
        int AnioF = Integer.parseInt(ff[0].toString().trim());
        int MesF = Integer.parseInt(ff[1].toString().trim());
        int DiaF = Integer.parseInt(ff[2].toString().trim());


        String [] fi =  FechaIni.split("-");
        int Anioi = Integer.parseInt(fi[0].toString().trim());
        int Mesi = Integer.parseInt(fi[1].toString().trim());
        int Diai = Integer.parseInt(fi[2].toString().trim());


        int anio,mes,dia;
        if (Anioi <= AnioF)
            if(Anioi == AnioF)
                anio = 2;
            else
                anio = 1;
        else
            anio = 0;

        if (Mesi <= MesF)
            if(Mesi == MesF)
                mes = 2;
            else
                mes = 1;
        else
            mes = 0;

        if (Diai <= DiaF)
            if(Diai == DiaF)
                dia = 2;
            else
                dia = 1;
        else
            dia = 0;

        if(anio != 0)
        {
            if(anio == 2)
            {
                if(mes != 0)
                {
                    if(mes == 2)
                    {
                        if(dia != 0)
                        {
                            if(dia == 2)
                                Resultado = 2;  // iguales
                            else
                                Resultado = 1;  // correctas
                        }
                        else
                            Resultado = 0;  // incorrectas
                    }
                    else
                        Resultado = 1;  // correctas
                }
                else
                    Resultado = 0;  // incorrectas
            }
            else
            {
                Resultado = 1;  // correctas
            }
        }
        else
            Resultado = 0;  // incorrectas

        return Resultado;
    }

    /**
     * Returns 1 only when HoraIni is strictly earlier than HoraFin. Equal or later times return 0:
     * with "10:30" as end, "10:15" gives 1 and "10:30" gives 0. Parts are not trimmed, so
     * surrounding spaces cause NumberFormatException.
     */
    public int ComprobarHoras(String HoraFin,String HoraIni)
    {
        int Resultado;
        String [] ff =  HoraFin.split(":");
        Integer HoraF = Integer.parseInt(ff[0].toString());
        Integer MinF = Integer.parseInt(ff[1].toString());
        String [] fi =  HoraIni.split(":");
        Integer Horai = Integer.parseInt(fi[0].toString());
        Integer Mini = Integer.parseInt(fi[1].toString());
        if (Horai <= HoraF)
            if(Horai < HoraF)
                Resultado = 1; // Correcto
            else
            {
                if (Mini <= MinF)
                    if(Mini < MinF)
                        Resultado = 1;
                    else
                        Resultado = 0;
                else
                    Resultado = 0;
            }

        else
            Resultado = 0; // INcorrecto
        return  Resultado;
    }

    /**
     * Decodes the image directly at full size. Connection errors are swallowed and give null, and
     * so does a stream the decoder cannot read.
     */
    public  Bitmap DevolverAvatar(String Direccion)
    {
        Bitmap Imagen = null;
        URL url;
        try {
            url = new URL(Direccion);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            InputStream entrada = conn.getInputStream();
            Imagen = BitmapFactory.decodeStream(entrada);
            entrada.close();
        } catch (IOException e) {

        }
        return Imagen;
    }
    /**
     * Always produces 180x180, stretching as needed: 90x60 is scaled by 2 horizontally and by 3
     * vertically.
     */
    public Bitmap AumentarImagen(Bitmap myBitmap)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;

        int width=myBitmap.getWidth();
        int height=myBitmap.getHeight();

        int newWidth = 180;
        int newHeight = 180;

        float widthScale = ((float) newWidth) / width;
        float heightScale = ((float) newHeight) / height;
        Matrix bMatrix = new Matrix();
        bMatrix.postScale(widthScale, heightScale);
        Bitmap resizedBitmap = Bitmap.createBitmap(myBitmap, 0, 0, width, height, bMatrix, true);

        return resizedBitmap;
    }

    /**
     * Downloads an image twice: first to read only its dimensions, then to decode it subsampled
     * and rescaled to about 200000 pixels with the aspect ratio kept. A failed connection, an
     * IOException or an OutOfMemoryError returns null.
     */
    public Bitmap DevolverImagen(String url)
    {
        Bitmap scaledBitmap;
        InputStream in = null;
        int scale= 1;
        try
        {
            URL myFileUrl = new URL(url);
            HttpURLConnection conn;
            try
            {
                conn= (HttpURLConnection)myFileUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                in = conn.getInputStream();
            }
            catch (Exception e)
            {
                // Tratar error: sin conexión no hay imagen
                e.printStackTrace();
                return null;
            }

            // OPCIONES: metadata imagen o propiedades carga
            BitmapFactory.Options opciones= new BitmapFactory.Options();

            // Estas opciones indican que solo se quiere obtener
            // metadata, para que reconozca el tamaño real de las imagenes
            opciones.inJustDecodeBounds= true;
            // With inJustDecodeBounds only outWidth/outHeight are filled; the stream is consumed,
            // which is why a second connection is opened below.
            BitmapFactory.decodeStream(in, null, opciones);
            in.close();

            // Obtenemos el tamaño real
            double tamanoReal= opciones.outWidth*opciones.outHeight;

            // Tamaño óptimo, a partir del cual se calcula
            // el tamaño al que se va a escalar la imagen
            double tamanoAceptado= 200000.0;

            // Calcular escala
            while (tamanoReal*(1/Math.pow(scale, 2))>tamanoAceptado)
                scale++;

            // CARGA: se vuelve a abrir la conexion para cargar la imagen
            HttpURLConnection conexionImagen = (HttpURLConnection)myFileUrl.openConnection();
            conexionImagen.setDoInput(true);
            conexionImagen.connect();
            in= conexionImagen.getInputStream();
            Bitmap b;

            if (scale > 1)
            {
                // Stepping back one (4 to 3 in the example) decodes an image larger than the
                // target, so the exact resize below only shrinks it.
                scale--;

                // Con esto se escala la imagen
                // por eso hay que decrementar scale
                BitmapFactory.Options opcionesEscala= new BitmapFactory.Options();
                opcionesEscala.inSampleSize= scale;
                b= BitmapFactory.decodeStream(in, null, opcionesEscala);

                int height= b.getHeight();
                int width= b.getWidth();

                // Obtiene la nueva altura, en funcion de su proporcion
                // con la anchura
                double y= Math.sqrt(tamanoAceptado/(((double)width)/height));
                double x= (y/height)*width;

                scaledBitmap= Bitmap.createScaledBitmap(b, (int)x, (int)y, true);

                // Si el bitmap ya no se necesita, se puede
                // liberar recuperando memoria
                b.recycle();
                b= null;

                // Para decirle al GC que se ejecute cuanto antes
                System.gc();
            }
            else
            {
                // Si no se necesita escalar, se carga
                // directamente en el bitmap.
                b = BitmapFactory.decodeStream(in);
                scaledBitmap= b;
            }
            in.close();

        } catch (IOException|OutOfMemoryError e)
        {
            scaledBitmap= null;
        }
        // Resultado DE IMAGEN:
        return scaledBitmap;
    }
    /**
     * Rotates 90 degrees clockwise; the result's width and height are the source's height and
     * width.
     */
    public Bitmap RotarImagen(Bitmap btmimagen)
    {
        Bitmap bitrotado;
        int w = btmimagen.getWidth();
        int h = btmimagen.getHeight();
        Matrix mtx = new Matrix();
        mtx.preRotate(90);
        bitrotado = Bitmap.createBitmap(btmimagen,0,0,w,h,mtx,true);

        return bitrotado;
    }
    /**
     * Scales to exactly iAncho x iAlto without keeping proportions, and without bilinear filtering
     * (last argument false).
     */
    public Bitmap RedimensionarImagenTF(Bitmap btmImagen,int iAncho,int iAlto)
    {

        int width = btmImagen.getWidth();
        int height = btmImagen.getHeight();
        float scaleWidth = ((float) iAncho) / width;
        float scaleHeight = ((float) iAlto) / height;
        // CREAR MATRIZ DE MANIPULACIÓN
        Matrix matrix = new Matrix();
        // REDIMENSIONAR EL MAPA DE BITS
        matrix.postScale(scaleWidth, scaleHeight);
        // RECREAR EL NUEVO MAPA DE BITS
        Bitmap resizedBitmap = Bitmap.createBitmap(btmImagen, 0, 0, width, height, matrix, false);

        return resizedBitmap;
    }

    /**
     * Same two-pass scheme as DevolverImagen, but reads from a content Uri twice and targets about
     * 400000 pixels.
     */
    public  Bitmap obtenerBitmapCamara(Uri uri, ContentResolver mContentResolver){
        InputStream in;
        Bitmap scaledBitmap;
        int scale= 1;
        try {

            // CARGA: obtener propiedades
            in = mContentResolver.openInputStream(uri);


            // OPCIONES: metadata imagen o propiedades carga
            BitmapFactory.Options opciones= new BitmapFactory.Options();

            // Estas opciones indican que solo se quiere obtener
            // metadata, para que reconozca el tamaño real de las imagenes
            opciones.inJustDecodeBounds= true;
            BitmapFactory.decodeStream(in, null, opciones);
            in.close();

            // Obtenemos el tamaño real
            double tamanoReal= opciones.outWidth*opciones.outHeight;

            // Tamaño óptimo, a partir del cual se calcula
            // el tamaño al que se va a escalar la imagen
            double tamanoAceptado= 400000.0;

            // Calcular escala
            while (tamanoReal*(1/Math.pow(scale, 2))>tamanoAceptado)
                scale++;

            // CARGA: se vuelve a abrir el stream para cargar la imagen
            in = mContentResolver.openInputStream(uri);
            Bitmap b;

            if (scale > 1)
            {
                scale--;

                // Con esto se escala la imagen
                // por eso hay que decrementar scale
                BitmapFactory.Options opcionesEscala= new BitmapFactory.Options();
                opcionesEscala.inSampleSize= scale;
                b= BitmapFactory.decodeStream(in, null, opcionesEscala);

                int height= b.getHeight();
                int width= b.getWidth();

                // Obtiene la nueva altura, en funcion de su proporcion
                // con la anchura
                double y= Math.sqrt(tamanoAceptado/(((double)width)/height));
                double x= (y/height)*width;

                scaledBitmap= Bitmap.createScaledBitmap(b, (int)x, (int)y, true);

                // Si el bitmap ya no se necesita, se puede
                // liberar recuperando memoria
                b.recycle();
                b= null;

                // Para decirle al GC que se ejecute cuanto antes
                System.gc();
            }
            else
            {
                // Si no se necesita escalar, se carga
                // directamente en el bitmap.
                b = BitmapFactory.decodeStream(in);
                scaledBitmap= b;
            }
            in.close();

            // Se comprueba que el Bitmap se ha cargado
            scaledBitmap.getHeight();

        } catch (Exception e)
        {
            e.printStackTrace();
            scaledBitmap= null;
        }
        // Resultado DE IMAGEN:
        return scaledBitmap;

    }
    /**
     * True only when an active network exists and reports both connected and available.
     */
    public boolean ComprobarConexion(Context contexto) {
        ConnectivityManager conMgr = (ConnectivityManager) contexto.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo i = conMgr.getActiveNetworkInfo();
        if (i == null)
            return false;
        if (!i.isConnected())
            return false;
        if (!i.isAvailable())
            return false;
        return true;
    }
    public boolean ComprobarEmail(String sEmail) {
    Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("");

    return EMAIL_ADDRESS_PATTERN.matcher(sEmail).matches();
    }
    /**
     * Draws original into a new width x height RGB_565 bitmap. When the source is larger, it trims
     * a quarter of the size difference from each side; when smaller, it insets the destination
     * instead. Any exception returns original itself.
     */
    public Bitmap cropBitmap(Bitmap original, int height, int width)
    {

        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

            Canvas canvas = new Canvas(bitmap);

            Rect srcRect = new Rect(0, 0, original.getWidth(), original.getHeight());

            Rect dstRect = new Rect(0, 0, width, height);

            // Example: source 1000x800, target 400x400. dx=150 and dy=100, so the source rectangle
            // 150..850 x 100..700 (700x600) is drawn squeezed into 400x400.
            int dx = (srcRect.width() - dstRect.width())/4;

            int dy = (srcRect.height() - dstRect.height())/4;

            srcRect.inset(Math.max(0, dx), Math.max(0, dy));

            dstRect.inset(Math.max(0, -dx), Math.max(0, -dy));

            canvas.drawBitmap(original, srcRect, dstRect, null);

        }
        catch (Exception error)
        {
            bitmap = original;
        }


        return bitmap;
    }

    /**
     * toggleSoftInput flips the keyboard state, so calling it while the keyboard is shown hides
     * it.
     */
    public void MostrarTeclado(Context context) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
    /**
     * Hides the keyboard for the window that holds text, so the EditText must be attached to a
     * window.
     */
    public void OcultarTeclado(Context context,EditText text) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
    }
    /**
     * Streams the file at sDireccionServidor into fDireccionAGuardar/sNombre using a 1 KB buffer.
     * The finally block closes both streams once copying starts. Any failure, including a missing
     * target directory, is only logged.
     */
    public void DescargarAudio(String sDireccionServidor,File fDireccionAGuardar,String sNombre)
    {
        try
        {
            URL u = new URL(sDireccionServidor);
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            c.setRequestMethod("GET");
            c.setDoOutput(true);
            c.connect();

            FileOutputStream salida = new FileOutputStream(new File(fDireccionAGuardar, sNombre));
            InputStream in = c.getInputStream();

            byte[] buffer = new byte[1024];
            int leidos = 0;
            try {
                while ((leidos = in.read(buffer)) > 0) {
                    salida.write(buffer, 0, leidos);
                }
            } finally {
                in.close();
                salida.close();
            }
        }
        catch (Exception e)
        {
            Log.d("Error....", e.toString());
        }
    }
    public String DosDecimales(Double total)
    {
        return  String.format("", total);
    }

    /**
     * Copies the caller's stream into a fixed file in a folder on external storage. The caller's
     * stream is read to the end but not closed here. The path is built before copying, so it is
     * returned even when writing fails.
     */
    public String DuplicarArchivo(FileInputStream fileinterno)
    {
        String path = "";
        try
        {
            File fDireccion = Environment.getExternalStorageDirectory();
            File filedireccion = new File(fDireccion,"/GrabacionPruebaUsuario");
            // mkdir returns false when the folder already exists; the result is ignored and the
            // copy proceeds.
            filedireccion.mkdir();

            String sNombre = "copia"+".jpg";

            path = Environment.getExternalStorageDirectory().toString();
            path = path + "/GrabacionPruebaUsuario/"+sNombre;

            FileOutputStream salida = new FileOutputStream(new File(filedireccion, sNombre));
            InputStream in = fileinterno;

            byte[] buffer = new byte[1024];
            int leidos = 0;
            try {
                while ((leidos = in.read(buffer)) > 0) {
                    salida.write(buffer, 0, leidos);
                }
            } finally {
                salida.close();
            }
        }
        catch (Exception e)
        {
            Log.d("Error....", e.toString());
        }

        return path;
    }
    public byte[] BitmapToByte(Bitmap btm)
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        // PNG is lossless, so the quality argument 0 has no effect on the output.
        btm.compress(Bitmap.CompressFormat.PNG, 0, bos);

        byte[] bphoto = bos.toByteArray();

        return bphoto;
    }
    /**
     * Returns null if the bytes are not a decodable image.
     */
    public Bitmap ByteToBitmap(byte[] bimag) // Recuperar imagen de la bd
    {
        ByteArrayInputStream imageStream = new ByteArrayInputStream(bimag);
        Bitmap theImage = BitmapFactory.decodeStream(imageStream);
        return theImage;
    }
    /**
     * Returns the moment read from Calendar.getInstance(). The field assignments that follow
     * change only the Calendar, not the Date already taken from it.
     */
    public Date FechayHoraActualUnix()
    {
        java.util.Calendar c=java.util.Calendar.getInstance();
        java.util.Date dfrecha = c.getTime();
        int i = (int) dfrecha.getTime();
        c.set(java.util.Calendar.YEAR, 1);
        c.set(java.util.Calendar.MONTH, 2);
        c.set(java.util.Calendar.DAY_OF_MONTH, 5);
        c.set(java.util.Calendar.HOUR, 11);
        c.set(java.util.Calendar.MINUTE, 12);
        c.set(java.util.Calendar.SECOND, 00);
        c.set(java.util.Calendar.MILLISECOND, 00);
        return dfrecha;
    }
    /**
     * Takes epoch milliseconds as a double, truncates them to long and formats in the default time
     * zone. The pattern has two spaces between date and time, unlike ToDateToString.
     */
    public String ToFechaMsTOFechaString(double itime){
        String formatoFechaHora = "yyyy-MM-dd  HH:mm:ss";
        SimpleDateFormat formatter = new SimpleDateFormat(formatoFechaHora);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis((long)itime);
        return formatter.format(calendar.getTime()).toString();
    }
    /**
     * Produces the same "yyyy-MM-dd HH:mm:ss" output as ToDateToString.
     */
    public String  ToDateToStringIngles (Date fehca){

        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String datetime = "";
        try {
            datetime = dateformat.format(fehca);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return  datetime;
    }
    public String  ToDateToString (Date fehca){

        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String datetime = "";
        try {
            datetime = dateformat.format(fehca);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return  datetime;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss"; null input or a parse failure returns null.
     */
    public Date ToStringToDate(String fecha)
    {
        SimpleDateFormat formatoDeFecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date fec = null;
        if (fecha != null)
        {
            try
            {
                fec = formatoDeFecha.parse(fecha);
            }
            catch (Exception e)
            {
                Log.d("stringToDate: ", e.getMessage());
            }

        }
        return fec ;
    }
    /**
     * fecha must be non-null, since Calendar.setTime needs a Date.
     */
    public Calendar toDateToCalendar(Date fecha){
        Calendar cal=Calendar.getInstance();
        cal.setTime(fecha);
        return cal;
    }
    /**
     * Converts "h:mm" to total minutes, e.g. "02:30" gives 150. Any parse or split failure returns
     * 0.
     */
    public int toStringHorasMintoMin(String sTiempoBloqueo)
    {
        int iMinutos = 0;
        try {
            String[] sTiemposBloqueo = sTiempoBloqueo.toString().split(":");
            int iHoras = Integer.parseInt(sTiemposBloqueo[0].toString());
            iMinutos = Integer.parseInt(sTiemposBloqueo[1].toString());
            if (iHoras > 0) {
                iHoras = iHoras * 60;
                iMinutos += iHoras;
            }
        }catch (Exception e)
        {
            e.printStackTrace();
            iMinutos = 0;
        }

        return iMinutos;
    }


    public void mensajeCortoToast(Context contexto, String mensaje)
    {
        Toast.makeText(contexto,mensaje,Toast.LENGTH_SHORT).show();
    }
    public void mensajeLargoToast(Context contexto, String mensaje)
    {
        Toast.makeText(contexto,mensaje,Toast.LENGTH_LONG).show();
    }
    public int  CompararFechas(Date dfechaAComp,Date dFechaRef) // 0-si el dia a comparar es menor
    {                                                            // 1-Si es igual
        int ret = 0;                                               // 2-Si es mayor
        Calendar calendarAComp = Calendar.getInstance();
        calendarAComp.setTime(dfechaAComp);
        // Packs the date as year*10000 + zero-based month*100 + day, e.g. 5 March 2024 is
        // 20240205. Month is at most 11 and day at most 31, so the fields never overlap and
        // integer order equals date order. Time of day is ignored.
        int diaAComp = calendarAComp.get(Calendar.YEAR) * 10000 + calendarAComp.get(Calendar.MONTH) * 100 + calendarAComp.get(Calendar.DAY_OF_MONTH);

        Calendar calendarRef = Calendar.getInstance();
        calendarRef.setTime(dFechaRef);
        int diaref = calendarRef.get(Calendar.YEAR) * 10000 + calendarRef.get(Calendar.MONTH) * 100 + calendarRef.get(Calendar.DAY_OF_MONTH);

        if (diaAComp > diaref)
            ret = 2;
        else if (diaAComp < diaref)
            ret = 0;
        else if(diaAComp == diaref)
        ret = 1;
        return ret;
    }
    public String quitarAcento(String input)
    {
        // Cadena de caracteres original a sustituir.
        String original = "";
        // Cadena de caracteres ASCII que reemplazarán los originales.
        String ascii="";
        String output = input;
        for (int i=0; i<original.length(); i++) {
            // Reemplazamos los caracteres especiales.
            output = output.replace(original.charAt(i), ascii.charAt(i));
        }//for i
        return output;
    }
    /**
     * getDefaultAdapter returns null on devices without Bluetooth, so those devices report false
     * just like a disabled adapter.
     */
    public Boolean comprobarDisponiblilidadBluetooth()
    {
        Boolean btrueOrFalse;
        BluetoothAdapter objbluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (objbluetoothAdapter != null && objbluetoothAdapter.isEnabled())
        {
            btrueOrFalse = true;
        }
        else
        {
            btrueOrFalse = false;
        }
        return btrueOrFalse;
    }

    /**
     * Builds the dialog on contextoAcceso, so the instance must have been created with a Context
     * (or have run DevAsynctask). The positive button opens the system Bluetooth settings.
     */
    public void dialogBluethoot ()
    {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(contextoAcceso);
        alertDialog.setTitle(""); // El título
        alertDialog.setMessage("Bluethooth esta desconectado, Quires conectarlo?"); // El mensaje
        alertDialog.setPositiveButton("",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which)
            {
                Intent intentBluetooth = new Intent();
                intentBluetooth.setAction(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
                contextoAcceso.startActivity(intentBluetooth);
            }
        });
        //un botón cancelar
        alertDialog.setNegativeButton("Cancelar",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which)
            {
                dialog.cancel();
            }
        });
        alertDialog.show();

    }


    /**
     * Reads one serialized object from a fixed file and deletes the file only after a successful
     * read. Any failure, including a missing file, returns null and leaves the file in place.
     */
    public Object cargarDatosSerializablesticket() {
        File f = new File("/sdcard/textoimp.bin");

        Object o = null;
        try {
            ObjectInputStream ois = new ObjectInputStream(new FileInputStream(f));
            try {
                o = ois.readObject();
            } finally {
                ois.close();
            }
            f.delete();
        } catch (Exception ex) {
            Log.v("Serialization Read Error : ", ex.getMessage());
            ex.printStackTrace();
            o = null;
        }
        return o;
    }

    public static String deviceToken(Context ctx)
    {

        // Returns the Settings.Secure.ANDROID_ID value for the device.
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    public Boolean listaDisponible(ArrayList<Object> lista)
    {
        // True only for a non-null list with at least one element.
        return  (lista != null && lista.size() > 0) ? true: false;
    }
    /**
     * Uses Calendar.DAY_OF_WEEK numbering, where 1 is Sunday ("DOM"). Values outside 1..7 match no
     * case and return the initial value.
     */
    public String diaDeLaSemana(int idia)
    {
        String sdia = "";
        switch (idia)
        {
            case 1:
                sdia = "DOM";
            break;
            case 2:
                sdia = "";
            break;
            case 3:
                sdia = "";
            break;
            case 4:
                sdia = "";
            break;
            case 5:
                sdia = "";
            break;
            case 6:
                sdia = "";
            break;
            case 7:
                sdia = "";
            break;

        }
        return sdia;
    }
    /**
     * Expects the zero-based index from Calendar.MONTH, which is why 4 maps to "MAY". Values
     * outside 0..11 return the initial value.
     */
    public String mesDelAnio(int mes)
    {
        String sMes = "";
        switch (mes)
        {
            case 0:
                sMes = "";
                break;
            case 1:
                sMes = "";
                break;
            case 2:
                sMes = "";
                break;
            case 3:
                sMes = "";
                break;
            case 4:
                sMes = "MAY";
                break;
            case 5:
                sMes = "";
                break;
            case 6:
                sMes = "";
                break;
            case 7:
                sMes = "";
                break;
            case 8:
                sMes = "";
                break;
            case 9:
                sMes = "";
                break;
            case 10:
                sMes = "";
                break;
            case 11:
                sMes = "";
                break;

        }
        return sMes;
    }
    public void vibrar(int tiempomls,Context contexto)
    {
        Vibrator v = (Vibrator) contexto.getSystemService(Context.VIBRATOR_SERVICE);
        // The duration is in milliseconds.
        v.vibrate(tiempomls);
    }

    /**
     * Background runner for DevAsynctask. It reads ParametrosDeEnvioAcceso and contextoAcceso from
     * the enclosing instance and writes the reply into ResultadoAcceso.
     */
    private class ControlAccesoSt  extends AsyncTask<String,Integer,String> // para el control de acceso
    {
        @Override
        protected String doInBackground(String... params)
        {
            String Resultado = "";
            Log.d("El resultado de doinbacgroid es : -------------- ", params[0]);
            try {
                // Exceptions from the request are printed and leave Resultado empty, so the caller
                // gets an empty string rather than an error.
                Resultado = conxDatosInPost(params[0],ParametrosDeEnvioAcceso);
                Log.d("El resultado de doin back 2 es : -------------- ", Resultado);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Resultado;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
             // Runs on the main thread before the request; the dialog is indeterminate and
             // cancelable, and is stored in the outer field so onPostExecute can dismiss it.
             progressDialog= ProgressDialog.show(
                    contextoAcceso, " Servicio Mensajes AppDemo ", " Espere Por favor ", true, true);
        }
        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
        @Override
        protected void onProgressUpdate(Integer... progreso)
        {
            super.onProgressUpdate(progreso);
        }
        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after doInBackground. It relies on onPreExecute having
            // created progressDialog.
            progressDialog.dismiss();
            ResultadoAcceso = result;
            Log.d("El resultado de on post execute es : -------------- ", result + "  y resultado:"+ ResultadoAcceso+"");
        }

    }
}
