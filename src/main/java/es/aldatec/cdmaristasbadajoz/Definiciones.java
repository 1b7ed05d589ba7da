/*
 * Mirrors a sports club's server data in a local SQLite database and hands it to the app's screens
 * as item lists. Each ejecutarasync* call starts an AsyncTask whose background step runs a
 * cargar*abd loader. The loader posts the club id from the IDWebApp resource and parses the JSON
 * data array into a static list. When the answer counts as usable, it rewrites the matching table
 * while holding the Definiciones.class lock, and most tasks then broadcast an INS_* action from
 * onPostExecute. Readers open one of five numbered read-only handles, query, and close that handle
 * again in a finally block; notification settings, kept in three tables keyed by sport or team id,
 * are refreshed by the sports and teams syncs and feed the system notifications.
 */
package es.aldatec.cdmaristasbadajoz;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.format.Time;
import android.util.Log;

import es.aldatec.cdmaristasbadajoz.herramientas.DataSourcePadre;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONObject;

/**
 * Static holder of the server sync routines, the SQLite reads and writes, notification settings
 * and date and label formatting. All state is static; only the spans that use the writable db
 * handle hold a lock. The lists returned by the getrowItems* methods that use the static fields
 * are shared and get cleared by the next load.
 */
public class Definiciones {

    /**
     * Broadcast action sent by the matching task's onPostExecute once its background load has
     * returned, whether or not the server answer was stored.
     */
    public final static String INS_MENSAJES = "es.aldatec.cdmaristasbadajoz.intent.action.MENSAJES";
    public final static String INS_PUBLICIDAD = "es.aldatec.cdmaristasbadajoz.intent.action.PUBLICIDAD";
    public final static String INS_DEPORTES = "es.aldatec.cdmaristasbadajoz.intent.action.DEPORTES";

    /**
     * The fixtures-and-results task sends both of these actions, fixtures first, after one run
     * that loads fixtures and then results. The teams task sends no broadcast at all.
     */
    public final static String INS_NUEVO_PROX_PARTIDO = "es.aldatec.cdmaristasbadajoz.intent.action.PROXPARTIDOSNUEVOS";
    public final static String INS_NUEVO_RESULTADO = "es.aldatec.cdmaristasbadajoz.intent.action.RESULTADOSNUEVOS";

    /**
     * Each abrir* call builds a new helper and replaces this field. The db* handle it sets is the
     * only way to close what that helper opened. Every span from abrirbd to db.close() holds the
     * Definiciones.class lock, so no other thread replaces or closes db in between.
     */
    private static DataBaseHelper databasehelper;
    /**
     * Writable handle set by abrirbd. The guardar*, actualizar* and borrarnotifantiguas helpers
     * write through it without opening it, so they depend on a caller that already opened it and
     * will close it afterwards.
     */
    private static SQLiteDatabase db;
    /**
     * Read-only handles, each set only by the abrirbdsololectura method with the same number.
     * getNombreEquipoLocal4 and getNombreEquipoLocal5 query dbsolo4 and dbsolo5 directly, so they
     * work only inside a span where that handle is open.
     */
    private static SQLiteDatabase dbsolo1;
    private static SQLiteDatabase dbsolo2;
    private static SQLiteDatabase dbsolo3;
    private static SQLiteDatabase dbsolo4;
    private static SQLiteDatabase dbsolo5;
    /**
     * Static lists shared by the sync loaders and the getrowItems* readers. setLeidoMensaje also
     * walks rowItemsMensajes to mirror a read flag into whatever was last loaded.
     */
    private static List<Item_Mensajes> rowItemsMensajes;
    private static List<Item_Publicidad> rowItemsPublicidad;
    private static List<Item_Deportes> rowItemsDeportes;
    private static List<Item_Equipos_Deportes> rowItemsEquiposDeportes;

    private static List<Item_ProxPartidos_Equipos> rowItemsProxPartidos;
    private static List<Item_Resultados> rowItemsResultados;

    /**
     * Latest task started for each kind. Each ejecutar* call replaces the reference with a new
     * task; a task started earlier keeps running to completion.
     */
    static EjecutarAsyncMensajes tareaasyncmensajes;
    static EjecutarAsyncPublicidad tareaasyncpublicidad;
    static EjecutarAsyncDeportes tareaasyncdeporte;

    static EjecutarAsyncEquiposDeportes tareaasyncequiposdeporte;
    static EjecutarAsyncProxyResultados tareaasyncproxyresultados;

    /**
     * Default shared preferences, fetched again by each sonarnotificacion* call just before it
     * reads the vibration setting.
     */
    private static SharedPreferences prefsacti;

    /**
     * Ids read from Mensajes by cargarmensajesantiguos. The message sync sets every entry the
     * server still lists to 0, and borrarmensajesantiguos deletes only the nonzero entries.
     */
    static ArrayList<Integer> listmensajesantiguos = new ArrayList<Integer>();
    /**
     * True when the current server answer may replace the stored messages: after a full, non-empty
     * parse, or when the result is not OK and the code is "2".
     */
    private static boolean mensajesleidoonline = false;
    /**
     * Holds the last count from cuantosmensajesnuevosTodos or cuantosmensajesnuevosPorDeportes.
     * Each of them writes it just before returning it.
     */
    private static int nummen=0;

    /**
     * Builds a fresh task on each call because an AsyncTask instance can be executed only once.
     * The context passed in is kept and used on the main thread to send the broadcast.
     */
    public static void ejecutarasynmensajes(Context c){
        tareaasyncmensajes = new EjecutarAsyncMensajes();
        tareaasyncmensajes.setContext(c);
        tareaasyncmensajes.execute();
    }

    /**
     * Runs cargarmensajesabd off the main thread. doInBackground returns true whenever that call
     * returns, so the broadcast follows even a failed or empty server read.
     */
    private static class EjecutarAsyncMensajes extends AsyncTask<Void, Integer, Boolean> {
        private Context context;

        public void setContext(Context c){
            context = c;
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            cargarmensajesabd(context);
            return true;
        }

        @Override protected void onProgressUpdate(Integer... valores) {}//Se pueden mostrar resultados intermedios

        @Override protected void onPreExecute() {}

        /**
         * Runs on the main thread after doInBackground has finished, so a receiver for
         * INS_MENSAJES can read the Mensajes table already updated.
         */
        @Override protected void onPostExecute(Boolean resul) {
            if (resul) {


                Intent bcIntent = new Intent();
                // set action
                bcIntent.setAction(INS_MENSAJES);
                // send broadcast
                context.sendBroadcast(bcIntent);


            }
        }
        @Override protected void onCancelled() {}
    }

    public final static String sDireccionDeportes = "http://www.marcadores.example/app/index.php?deporte/getConfig";
    public final static String sDireccionEquiposDeportes = "http://www.marcadores.example/app/index.php?equipo/getList";
    public final static String sDireccionProxPartidos = "http://www.marcadores.example/app/index.php?proximos_partidos/get";
    public final static String sDireccionResultados = "http://www.marcadores.example/app/index.php?resultado/getListClub";
    public final static String sDireccionPublicidad = "http://www.marcadores.example/app/index.php?publicidad/get";
    public final static String sDireccionMensajes = "http://www.marcadores.example/app/index.php?mensaje/getList";
    public final static String sDireccionClasificacion = "http://www.marcadores.example/app/index.php?clasificacion/getListEquipo";


    /**
     * Downloads the club's messages, parses them into rowItemsMensajes with read flag 0, and, if
     * the answer counts as usable, syncs the Mensajes table. That sync deletes stored messages the
     * server no longer lists, inserts new ones as unread, and copies the stored read flag back
     * into each list item.
     */
    private static void cargarmensajesabd(Context context){

        // The list is created lazily and emptied first, so only this answer's messages are
        // compared against the table below.
        if(rowItemsMensajes==null) rowItemsMensajes = new ArrayList<Item_Mensajes>();
        rowItemsMensajes.clear();

        mensajesleidoonline=false;

        JSONObject respuestaJSON = new JSONObject();
        ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>(1);
        // The only request parameter is the club id, read from the IDWebApp string resource.
        pairs.add(new BasicNameValuePair("idclub", String.valueOf(context.getString(R.string.IDWebApp))));
        DataSourcePadre data = new DataSourcePadre(context);
        try {
            respuestaJSON = data.retornoJSON2OKyKO(sDireccionMensajes, pairs);
            // An answer without a response object or result field throws JSONException here. The
            // catch below swallows it, leaving the flag false and the table untouched.
            if(respuestaJSON.getJSONObject("response").getString("result").equalsIgnoreCase("OK")) {
                if (respuestaJSON != null) {
                    for (int i = 0; i < respuestaJSON.getJSONArray("data").length(); i++) {
                        //accedo por cada elemento
                        JSONObject objSon = new JSONObject();
                        objSon = respuestaJSON.getJSONArray("data").getJSONObject(i); //accedo por objeto

                        int idmensaje = objSon.getInt("_id");
                        // Sport and team arrive as text. The literal "null", which getString also
                        // returns for a JSON null, maps to 0. Other non-numeric text throws
                        // NumberFormatException, which ends the read with the flag down; for
                        // example "3" gives 3 and "null" gives 0.
                        String numdeporteleido = objSon.getString("numdeporte");
                        int numdeporte = 0;
                        if (!numdeporteleido.equals("null")) numdeporte = Integer.parseInt(numdeporteleido);

                        String idequipoleido = objSon.getString("idequipo");
                        int idequipo = 0;
                        if (!idequipoleido.equals("null")) idequipo = Integer.parseInt(idequipoleido);

                        String fecha = objSon.getString("fecha");
                        String texto = objSon.getString("textomensaje");

                        // The second argument is the read flag. It starts at 0 here and is
                        // replaced further down by the stored flag once the item has been checked
                        // against the table.
                        Item_Mensajes item2 = new Item_Mensajes(idmensaje, 0, numdeporte, idequipo, fecha, texto);
                        rowItemsMensajes.add(item2);

                    }
                    // Raised only once every element has parsed, and only for a non-empty list.
                    // An element that fails ends the read with the flag down, so the stored
                    // messages are left untouched.
                    mensajesleidoonline=rowItemsMensajes.size()>0;
                }
            } else {
                // When the result is not OK, code "2" counts as a valid empty answer. The flag
                // goes up with an empty list, so the steps below delete every stored message.
                if(respuestaJSON.getJSONObject("response").getString("code").equalsIgnoreCase("2")){
                    mensajesleidoonline=true;
                }

            }

        }
        catch (Exception e) {
            // Network and parse errors only print a stack trace. The flag's value at that moment
            // decides whether the table is touched.
            e.printStackTrace();

        }

        if(mensajesleidoonline){
            // Appends the id of every stored message to listmensajesantiguos.
            cargarmensajesantiguos(context);
            // Nested scan that zeroes each stored id still present in the server list. For
            // example, stored ids 5, 7 and 9 against server ids 7, 9 and 11 become 5, 0, 0, so
            // only message 5 is deleted.
            for(int i=0; i<listmensajesantiguos.size(); i++){
                for(int j=0; j<rowItemsMensajes.size(); j++){
                    if(listmensajesantiguos.get(i)==rowItemsMensajes.get(j).getidmensajelist()) listmensajesantiguos.set(i, 0);
                }
            }
            // Deletes each stored message whose entry was not zeroed, one delete per id.
            borrarmensajesantiguos(context);
            // For each server message, comprobarguardarmensajes inserts it if its id is new and
            // returns the stored read flag, which is 0 for a new one. A returned 1 marks the list
            // item as read; for example, message 9 stored as read comes back as 1.
            for(int j=0; j<rowItemsMensajes.size(); j++){
                if(comprobarguardarmensajes(context, rowItemsMensajes.get(j).getidmensajelist(), rowItemsMensajes.get(j).getnumdeportelist(), rowItemsMensajes.get(j).getidequipolist(), rowItemsMensajes.get(j).getfechamensajelist(), rowItemsMensajes.get(j).gettextomensajelist())==1)
                    rowItemsMensajes.get(j).setleidomensajelist(1);
            }
        }



    }

    /**
     * Reads every stored message into rowItemsMensajes through dbsolo1. There is no ORDER BY, so
     * the order is whatever SQLite returns for the table.
     */
    public static List<Item_Mensajes> getrowItemsMensajesTodos(Context context){

        if(rowItemsMensajes==null) rowItemsMensajes = new ArrayList<Item_Mensajes>();
        rowItemsMensajes.clear();
        abrirbdsololectura1(context);
        Cursor c=null;
        try{
            c =
                    dbsolo1.query("Mensajes",
                            new String[]{"idmensaje", "leidomensaje", "numdeporte", "idequipo", "fechamensaje", "textomensaje"},
                            null,
                            null,
                            null,
                            null,
                            null);
            if(c.moveToFirst()){
                do{
                    // Column indexes follow the projection array above: id, read flag, sport,
                    // team, date, text. This is the same order the Item_Mensajes constructor gets
                    // in the sync.
                    Item_Mensajes item = new Item_Mensajes(c.getInt(0),c.getInt(1),c.getInt(2),c.getInt(3),c.getString(4),c.getString(5));
                    rowItemsMensajes.add(item);
                }while(c.moveToNext());
            }

        }finally{
            c.close();
            dbsolo1.close();
        }

        return rowItemsMensajes;
    }

    /**
     * Same read filtered by sport. Passing 0 returns the messages whose sport came from the server
     * as "null".
     */
    public static List<Item_Mensajes> getrowItemsMensajesPorDeportes(Context context, int numdeporte){

        if(rowItemsMensajes==null) rowItemsMensajes = new ArrayList<Item_Mensajes>();
        rowItemsMensajes.clear();
        abrirbdsololectura1(context);
        Cursor c=null;
        try{
            c =
                    dbsolo1.query("Mensajes",
                            new String[]{"idmensaje", "leidomensaje", "numdeporte", "idequipo", "fechamensaje", "textomensaje"},
                            "numdeporte=?",
                            new String[]{String.valueOf(numdeporte)},
                            null,
                            null,
                            null);
            if(c.moveToFirst()){
                do{
                    Item_Mensajes item = new Item_Mensajes(c.getInt(0),c.getInt(1),c.getInt(2),c.getInt(3),c.getString(4),c.getString(5));
                    rowItemsMensajes.add(item);
                }while(c.moveToNext());
            }

        }finally{
            c.close();
            dbsolo1.close();
        }

        return rowItemsMensajes;
    }

    /**
     * Inserts the message only when its id is not stored yet. An existing row keeps its text and
     * read flag, and the read flag that comprobarguardarmensajes returns is discarded here.
     */
    public static void setModifoAnadirMensaje(Context context, int idmensaje, int numdeporte, int idequipo, String fechamensaje, String textomensaje){
        comprobarguardarmensajes(context, idmensaje, numdeporte, idequipo, fechamensaje, textomensaje);
    }

    /**
     * Formats a "yyyy-MM-dd HH:mm:ss" stamp as day, the first three letters of the month name, a
     * comma, and a zero-padded time. For example, hour 9 and minute 5 end the label with 09:05.
     */
    public static String getFechaMensajes(Context context, String timestamp, boolean mostrarvacio){
        String fecha="";
        // The all-zero stamp is matched as an exact string. With mostrarvacio it yields an empty
        // label; otherwise it yields the mensaje string resource.
        if(!timestamp.equals("0000-00-00 00:00:00")){
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date convertedDate = new Date();
            try {
                // If parsing fails, convertedDate keeps the moment it was created, so an
                // unreadable stamp is shown as the current time.
                convertedDate = dateFormat.parse(timestamp);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The stamp is split into fields in the device's time zone. Time.month is zero-based,
            // hence the +1 passed to the month-name lookup.
            Time today = new Time(Time.getCurrentTimezone());
            today.set(convertedDate.getTime());

            fecha=String.valueOf(today.monthDay) + " " + devolvernombremessolo3letras(context, today.month+1) + ", ";
            if(today.hour<10){
                fecha=fecha + "0" + String.valueOf(today.hour) + ":";
            } else {
                fecha=fecha + String.valueOf(today.hour) + ":";
            }
            if(today.minute<10){
                fecha=fecha + "0" + String.valueOf(today.minute);
            } else {
                fecha=fecha + String.valueOf(today.minute);
            }

        } else {
            if(mostrarvacio){
                fecha="";
            } else {
                fecha = context.getString(R.string.mensaje);
            }
        }

        return fecha;
    }

    /**
     * Opens the writable handle. Every caller holds the Definiciones.class lock through a
     * synchronized method or block, and closes db itself when its span ends.
     */
    private static void abrirbd(Context c){
        databasehelper = new DataBaseHelper(c);
        db = databasehelper.getWritableDatabase();
    }

    /**
     * Read-only openers take no lock. Each reader opens and closes its own numbered handle, so a
     * reader called while db is open, such as getsiexistenotif during a sync, closes only its own
     * handle field and leaves db open.
     */
    private static void abrirbdsololectura1(Context c){
        databasehelper = new DataBaseHelper(c);
        dbsolo1 = databasehelper.getReadableDatabase();
    }

    private static void abrirbdsololectura2(Context c){
        databasehelper = new DataBaseHelper(c);
        dbsolo2 = databasehelper.getReadableDatabase();
    }
    private static void abrirbdsololectura3(Context c){
        databasehelper = new DataBaseHelper(c);
        dbsolo3 = databasehelper.getReadableDatabase();
    }
    private static void abrirbdsololectura4(Context c){
        databasehelper = new DataBaseHelper(c);
        dbsolo4 = databasehelper.getReadableDatabase();
    }
    private static void abrirbdsololectura5(Context c){
        databasehelper = new DataBaseHelper(c);
        dbsolo5 = databasehelper.getReadableDatabase();
    }

    /**
     * Loads every stored message id into the shared list. The lock keeps another writer from
     * replacing db between the query and the close.
     */
    private static synchronized void cargarmensajesantiguos(Context c){
        abrirbd(c);
        Cursor c2=null;
        try{
            c2 =
                    db.query("Mensajes",
                            new String[]{"idmensaje"},
                            null,
                            null,
                            null,
                            null,
                            null);
            if(c2.moveToFirst()){
                do{
                    listmensajesantiguos.add(c2.getInt(0));
                }while(c2.moveToNext());
            }

        }finally{
            c2.close();
            db.close();
        }
    }

    /**
     * Deletes each nonzero entry's row, one statement per id. Entries holding 0 are those the
     * server still lists.
     */
    private static synchronized void borrarmensajesantiguos(Context context){
        abrirbd(context);
        for(int i=0; i<listmensajesantiguos.size(); i++){
            if(listmensajesantiguos.get(i)!=0) {
                String[] args = new String[]{String.valueOf(listmensajesantiguos.get(i))};
                db.delete("Mensajes", "idmensaje=?", args);
            }
        }
        db.close();
    }

    /**
     * Returns the stored read flag of the first row with this id, or 0 when there is none. In the
     * second case it also inserts the message as unread. db stays open from the query through the
     * insert, because guardarmensajenuevo writes through it directly.
     */
    private static synchronized int comprobarguardarmensajes(Context context, int idmen, int numdep, int numequi, String fechamen, String texto){
        Cursor c=null;
        boolean esnuevo=false;
        int numleido=0;
        abrirbd(context);
        try{
            c =
                    db.query("Mensajes",
                            new String[]{"idmensaje", "leidomensaje"},
                            "idmensaje=?",
                            new String[]{String.valueOf(idmen)},
                            null,
                            null,
                            null);
            // A count of zero marks the message as new. With duplicate ids, moveToFirst below
            // reads the flag of the first matching row.
            if(c.getCount()==0) {
                esnuevo = true;
            }
            if(c.moveToFirst()) numleido=c.getInt(1);
        }finally{
            // Only the cursor is closed here. db must stay open for the insert that follows and is
            // closed after it.
            c.close();
        }



        if(esnuevo) {
            guardarmensajenuevo(idmen, numdep, numequi, fechamen, texto);
        }

        db.close();

        return numleido;
    }

    /**
     * Precondition: db is open and the caller holds the lock. New messages start with leidomensaje
     * 0, which is what the cuantosmensajesnuevos* counters count as unread.
     */
    private static void guardarmensajenuevo(int idmen, int numdep, int numequi, String fechamen, String texto){
        ContentValues cv =new ContentValues();
        cv.put("idmensaje", idmen);
        cv.put("leidomensaje", 0);
        cv.put("numdeporte", numdep);
        cv.put("idequipo", numequi);
        cv.put("fechamensaje", fechamen);
        cv.put("textomensaje", texto);
        db.insert("Mensajes", null, cv);
    }

    /**
     * Counts unread messages as the row count of a query for leidomensaje 0. Exceptions raised
     * while closing are swallowed so the count is still returned.
     */
    public static int cuantosmensajesnuevosTodos(Context c){
        abrirbdsololectura1(c);
        Cursor cur=null;
        try{
            cur = dbsolo1.query("Mensajes",
                    new String[]{
                            "leidomensaje"
                    },
                    "leidomensaje=?",
                    new String[]{
                            String.valueOf(0)
                    },
                    null,
                    null,
                    null);
            nummen = cur.getCount();
        } finally{
            try{
                cur.close();
                dbsolo1.close();
            }catch (Exception e){}
        }

        return nummen;
    }

    /**
     * Same count restricted to one sport. For example, a sport with three unread messages and one
     * read message gives 3.
     */
    public static int cuantosmensajesnuevosPorDeportes(Context c, int numdeporte){
        abrirbdsololectura1(c);
        Cursor cur=null;
        try{
            cur = dbsolo1.query("Mensajes",
                    new String[]{
                            "leidomensaje"
                    },
                    "leidomensaje=? AND numdeporte=?",
                    new String[]{
                            String.valueOf(0),
                            String.valueOf(numdeporte)
                    },
                    null,
                    null,
                    null);
            nummen = cur.getCount();
        } finally{
            try{
                cur.close();
                dbsolo1.close();
            }catch (Exception e){}
        }

        return nummen;
    }

    /**
     * Writes the read flag to every row with this id, then mirrors it into rowItemsMensajes so a
     * list already on screen matches. It expects rowItemsMensajes to have been created by an
     * earlier load or read.
     */
    public static synchronized void setLeidoMensaje(Context context, int idmensaje, int numleido){
        abrirbd(context);
        ContentValues cv =new ContentValues();
        cv.put("leidomensaje", numleido);
        String[] args = new String[]{String.valueOf(idmensaje)};
        db.update("Mensajes", cv, "idmensaje=?", args);

        for(int i=0; i<rowItemsMensajes.size(); i++){
            if(rowItemsMensajes.get(i).getidmensajelist()==idmensaje){
                rowItemsMensajes.get(i).setleidomensajelist(numleido);
                // Setting i to the size ends the loop after the first matching item.
                i=rowItemsMensajes.size();
            }
        }

        db.close();
    }

    /**
     * Same scheme as the message ids: the advert sync zeroes each stored id the server still lists
     * before deleting the rest.
     */
    static ArrayList<Integer> listpublicidadantiguos = new ArrayList<Integer>();
    /**
     * Goes up as soon as any element is fetched, before its fields are parsed. A parse error
     * partway through therefore still lets the adverts parsed so far replace the stored set.
     */
    private static boolean publicidadleidaonline=false;

    /**
     * Builds a new advert task on each call and runs it in the background.
     */
    public static void ejecutarasyncpublicidad(Context c){
        tareaasyncpublicidad = new EjecutarAsyncPublicidad();
        tareaasyncpublicidad.setContext(c);
        tareaasyncpublicidad.execute();
    }

    /**
     * Runs cargarpublicidadabd off the main thread and broadcasts INS_PUBLICIDAD afterwards,
     * whatever the server returned.
     */
    private static class EjecutarAsyncPublicidad extends AsyncTask<Void, Integer, Boolean> {
        private Context context;

        public void setContext(Context c){
            context = c;
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            cargarpublicidadabd(context);
            return true;
        }

        @Override protected void onProgressUpdate(Integer... valores) {}//Se pueden mostrar resultados intermedios

        @Override protected void onPreExecute() {}

        @Override protected void onPostExecute(Boolean resul) {
            if (resul) {
                Intent bcIntent = new Intent();
                // set action
                bcIntent.setAction(INS_PUBLICIDAD);
                // send broadcast
                context.sendBroadcast(bcIntent);
            }
        }
        @Override protected void onCancelled() {}
    }

    /**
     * Downloads adverts into rowItemsPublicidad and, if any element arrived or the code is "2",
     * syncs the Publicidad table. The sync deletes unlisted adverts together with their cached
     * images, inserts new ones, and downloads each listed advert's image when no cached file
     * exists yet.
     */
    private static void cargarpublicidadabd(Context context){
        publicidadleidaonline=false;
        if(rowItemsPublicidad==null) rowItemsPublicidad = new ArrayList<Item_Publicidad>();
        rowItemsPublicidad.clear();

        JSONObject respuestaJSON = new JSONObject();
        ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>(1);
        pairs.add(new BasicNameValuePair("idclub", String.valueOf(context.getString(R.string.IDWebApp))));
        DataSourcePadre data = new DataSourcePadre(context);
        try {
            respuestaJSON = data.retornoJSON2OKyKO(sDireccionPublicidad, pairs);
            // An OK answer with an empty data array leaves the flag false, so the stored adverts
            // stay as they are.
            if(respuestaJSON.getJSONObject("response").getString("result").equalsIgnoreCase("OK")) {
                if (respuestaJSON != null) {
                    for (int i = 0; i < respuestaJSON.getJSONArray("data").length(); i++) {
                        //accedo por cada elemento
                        JSONObject objSon = new JSONObject();
                        objSon = respuestaJSON.getJSONArray("data").getJSONObject(i); //accedo por objeto
                        publicidadleidaonline=true;

                        int idpublicidad = objSon.getInt("_id");
                        int espubliprincipal = objSon.getInt("espubliprincipal");
                        String urlimagen = objSon.getString("urlimagen");
                        String nombreempresa = objSon.getString("nombreempresa");
                        String direccionempresa = objSon.getString("direccionempresa");
                        int telefonoempresa = objSon.getInt("telefonoempresa");
                        String emailempresa = objSon.getString("emailempresa");
                        String webempresa = objSon.getString("webempresa");
                        String twitterempresa = objSon.getString("twitterempresa");
                        String facebookempresa = objSon.getString("facebookempresa");
                        String textopublicidad = objSon.getString("textopublicidad");

                        // The last argument is the picked flag used by the random ordering in
                        // getrowItemsPublicidadAleatoria; it starts false here.
                        Item_Publicidad item2 = new Item_Publicidad(idpublicidad, espubliprincipal, urlimagen, nombreempresa, direccionempresa, telefonoempresa, emailempresa, webempresa, twitterempresa, facebookempresa, textopublicidad, false);

                        rowItemsPublicidad.add(item2);

                    }
                }
            } else {
                // Code "2" raises the flag with an empty list, so every stored advert and its
                // cached image are deleted below.
                if(respuestaJSON.getJSONObject("response").getString("code").equalsIgnoreCase("2")){
                    publicidadleidaonline=true;
                }

            }

        }
        catch (Exception e) {
            e.printStackTrace();

        }

        if(publicidadleidaonline){
            cargarpublicidadantigua(context);
            // For example, stored ids 4 and 6 against server ids 6 and 8 become 4 and 0, so only
            // advert 4 loses its row and its cached image.
            for(int i=0; i<listpublicidadantiguos.size(); i++){
                for(int j=0; j<rowItemsPublicidad.size(); j++){
                    if(listpublicidadantiguos.get(i)==rowItemsPublicidad.get(j).getidpublicidadlist()) listpublicidadantiguos.set(i, 0);
                }
            }
            borrarpublicidadantigua(context);
            for(int j=0; j<rowItemsPublicidad.size(); j++){
                // An advert already stored keeps its stored row; the server's fields are written
                // only when the id is new.
                comprobarguardarpublicidad(context, rowItemsPublicidad.get(j).getidpublicidadlist(), rowItemsPublicidad.get(j).getespublicidadprincipallist(), rowItemsPublicidad.get(j).geturlimagenlist(), rowItemsPublicidad.get(j).getnombreempresalist(), rowItemsPublicidad.get(j).getdireccionempresalist(), rowItemsPublicidad.get(j).gettelefonoempresalist(), rowItemsPublicidad.get(j).getemailempresalist(), rowItemsPublicidad.get(j).getwebempresalist(), rowItemsPublicidad.get(j).gettwitterempresalist(), rowItemsPublicidad.get(j).getfacebookempresalist(), rowItemsPublicidad.get(j).gettextopublicidadlist());
            }
        }

    }



    /**
     * Appends every stored advert id to listpublicidadantiguos under the class lock.
     */
    private static synchronized void cargarpublicidadantigua(Context c){
        abrirbd(c);
        Cursor c2=null;
        try{
            c2 =
                    db.query("Publicidad",
                            new String[]{"idpublicidad"},
                            null,
                            null,
                            null,
                            null,
                            null);
            if(c2.moveToFirst()){
                do{
                    listpublicidadantiguos.add(c2.getInt(0));
                }while(c2.moveToNext());
            }

        }finally{
            c2.close();
            db.close();
        }
    }

    /**
     * For each nonzero id, removes the cached image file first and then the table row.
     */
    private static synchronized void borrarpublicidadantigua(Context c){
        abrirbd(c);
        for(int i=0; i<listpublicidadantiguos.size(); i++){
            if(listpublicidadantiguos.get(i)!=0) {

                // The cache file is named by the advert id in decimal, the same name
                // DownloadFromUrl writes.
                File file = new File(c.getCacheDir(), String.valueOf(listpublicidadantiguos.get(i)));
                if (file.exists()) {
                    file.delete();
                }

                String[] args = new String[]{String.valueOf(listpublicidadantiguos.get(i))};
                db.delete("Publicidad", "idpublicidad=?", args);
            }
        }

        db.close();
    }



    /**
     * Inserts the advert if its id is not stored yet. Both branches call DownloadFromUrl, which
     * skips a file that already exists, so a known advert whose cached image has gone is fetched
     * again. The download runs with db open and the lock held.
     */
    private static synchronized void comprobarguardarpublicidad(Context c, int idpubli, int espubliprincipal, String urlimagen, String nombreempresa, String direccionempresa, int telefonoempresa, String emailempresa, String webempresa, String twitterempresa, String facebookempresa, String textopublicidad){
        Cursor c2=null;
        boolean esnuevo=false;
        abrirbd(c);
        try{
            c2 =
                    db.query("Publicidad",
                            new String[]{"idpublicidad"},
                            "idpublicidad=?",
                            new String[]{String.valueOf(idpubli)},
                            null,
                            null,
                            null);
            if(c2.getCount()==0) esnuevo = true;
        }finally{
            c2.close();
        }
        if(esnuevo) {
            // The image is fetched before the insert. DownloadFromUrl swallows IOException, so a
            // failed download still lets the row be inserted.
            DownloadFromUrl(c, urlimagen, String.valueOf(idpubli));

            guardarpublicidadnueva(idpubli, espubliprincipal, urlimagen, nombreempresa, direccionempresa, telefonoempresa, emailempresa, webempresa, twitterempresa, facebookempresa, textopublicidad);
        } else {
            DownloadFromUrl(c, urlimagen, String.valueOf(idpubli));
        }

        db.close();
    }

    /**
     * Precondition: db is open and the caller holds the lock.
     */
    private static void guardarpublicidadnueva(int idpubli, int espubliprincipal, String urlimagen, String nombreempresa, String direccionempresa, int telefonoempresa, String emailempresa, String webempresa, String twitterempresa, String facebookempresa, String textopublicidad){
        ContentValues cv =new ContentValues();
        cv.put("idpublicidad", idpubli);
        cv.put("espubliprincipal", espubliprincipal);
        cv.put("urlimagen", urlimagen);
        cv.put("nombreempresa", nombreempresa);
        cv.put("direccionempresa", direccionempresa);
        cv.put("telefonoempresa", telefonoempresa);
        cv.put("emailempresa", emailempresa);
        cv.put("webempresa", webempresa);
        cv.put("twitterempresa", twitterempresa);
        cv.put("facebookempresa", facebookempresa);
        cv.put("textopublicidad", textopublicidad);
        db.insert("Publicidad", null, cv);
    }

    /**
     * Reads every stored advert through dbsolo2, with the picked flag false for each one.
     */
    public static List<Item_Publicidad> getrowItemsPublicidad(Context c){

        if(rowItemsPublicidad==null) rowItemsPublicidad = new ArrayList<Item_Publicidad>();

        rowItemsPublicidad.clear();
        abrirbdsololectura2(c);
        Cursor c2=null;
        try{
            c2 =
                    dbsolo2.query("Publicidad",
                            new String[]{
                                    "idpublicidad",
                                    "espubliprincipal",
                                    "urlimagen",
                                    "nombreempresa",
                                    "direccionempresa",
                                    "telefonoempresa",
                                    "emailempresa",
                                    "webempresa",
                                    "twitterempresa",
                                    "facebookempresa",
                                    "textopublicidad"
                            },
                            null,
                            null,
                            null,
                            null,
                            null);
            if(c2.moveToFirst()){
                do{
                    Item_Publicidad item = new Item_Publicidad(c2.getInt(0),c2.getInt(1),c2.getString(2),c2.getString(3), c2.getString(4),c2.getInt(5), c2.getString(6), c2.getString(7), c2.getString(8), c2.getString(9), c2.getString(10), false);
                    rowItemsPublicidad.add(item);
                }while(c2.moveToNext());
            }

        }finally{
            c2.close();
            dbsolo2.close();
        }

        return rowItemsPublicidad;
    }

    /**
     * Reads all adverts through the writable handle under the class lock, so it does not overlap
     * an advert sync, then returns them in random order with each advert once. For example, three
     * adverts might come back in the order 2, 0, 1.
     */
    public static synchronized List<Item_Publicidad> getrowItemsPublicidadAleatoria(Context context){
        List<Item_Publicidad> rowItemsPublicidadAleatoria = new ArrayList<Item_Publicidad>();
        if(rowItemsPublicidad==null) rowItemsPublicidad = new ArrayList<Item_Publicidad>();
        rowItemsPublicidad.clear();

        abrirbd(context);
        Cursor c2=null;
        try{
            c2 =
                    db.query("Publicidad",
                            new String[]{
                                    "idpublicidad",
                                    "espubliprincipal",
                                    "urlimagen",
                                    "nombreempresa",
                                    "direccionempresa",
                                    "telefonoempresa",
                                    "emailempresa",
                                    "webempresa",
                                    "twitterempresa",
                                    "facebookempresa",
                                    "textopublicidad"
                            },
                            null,
                            null,
                            null,
                            null,
                            null);
            if(c2.moveToFirst()){
                do{
                    Item_Publicidad item = new Item_Publicidad(c2.getInt(0),c2.getInt(1),c2.getString(2),c2.getString(3), c2.getString(4),c2.getInt(5), c2.getString(6), c2.getString(7), c2.getString(8), c2.getString(9), c2.getString(10), false);
                    rowItemsPublicidad.add(item);
                }while(c2.moveToNext());
            }

        }finally{
            c2.close();
            db.close();
        }

        if(rowItemsPublicidad.size()>0){
            for(int i=0; i<rowItemsPublicidad.size(); i++){
                // Each call marks one more advert as picked, and the loop runs exactly size times.
                // Every advert is therefore picked once, and at each call at least one unpicked
                // advert remains.
                int indi = devolverindicealeatorio(rowItemsPublicidad.size());
                rowItemsPublicidadAleatoria.add(rowItemsPublicidad.get(indi));
            }
        } else{
            // With no adverts, the shared empty list itself is returned instead of a new one.
            rowItemsPublicidadAleatoria=rowItemsPublicidad;
        }

        return rowItemsPublicidadAleatoria;
    }

    // Picks a random index whose advert has not been chosen yet and marks it as chosen
    private static int devolverindicealeatorio(int maxindice){
        int indicealeatorio = 0;
        boolean publicargada=false;

        while (!publicargada){
            // Math.random is in [0,1), so the cast yields an index from 0 to maxindice-1; for
            // example 0.7 times 3 gives 2. The caller has to leave at least one unmarked advert,
            // otherwise this loop has no exit.
            int numindice = (int)(Math.random()*maxindice);

            if(rowItemsPublicidad.get(numindice).getpublicargadalist()){
                publicargada=false;
            } else{
                rowItemsPublicidad.get(numindice).setpublicargadalist(true);
                indicealeatorio=numindice;
                publicargada=true;
            }


        }
        return indicealeatorio;
    }

    /**
     * Saves the body at DownloadUrl into the app cache under fileName, only when that file does
     * not exist. Any IOException, including a malformed URL, is swallowed silently.
     */
    private static void DownloadFromUrl(Context c, String DownloadUrl, String fileName) {
        try {
            File file = new File(c.getCacheDir(), fileName);

            // A cached file is reused as it is, whatever URL is passed now.
            if (!file.exists()) {
                URL url = new URL(DownloadUrl);

            /* Open a connection to that URL. */
                URLConnection ucon = url.openConnection();

            /*
             * Define InputStreams to read from the URLConnection.
             */
                InputStream is = ucon.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(is);

            /*
             * Read bytes to the Buffer until there is nothing more to read(-1).
             */
                ByteArrayBuffer baf = new ByteArrayBuffer(5000);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    baf.append((byte) current);
                }
                bis.close();


                // The file is opened only after the whole body is in memory, so a failed read
                // creates no file and a later call tries again.
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(baf.toByteArray());
                    fos.flush();
                } finally {
                    fos.close();
                }

            }

        } catch (IOException e) {
        }
    }

    /**
     * Sport ids 1 to 8 map to name resources, and any other id, including 0, gives an empty
     * string.
     */
    public static String getNombreDeporte(Context context, int numdeporte){
        String nombredeporte="";

        switch(numdeporte){
            case 1:
                nombredeporte=context.getResources().getString(R.string.deportefutbol);
                break;
            case 2:
                nombredeporte=context.getResources().getString(R.string.deportebaloncesto);
                break;
            case 3:
                nombredeporte=context.getResources().getString(R.string.deportevoleibol);
                break;
            case 4:
                nombredeporte=context.getResources().getString(R.string.deporteatletismo);
                break;
            case 5:
                nombredeporte=context.getResources().getString(R.string.otrosdeportes);
                break;
            case 6:
                nombredeporte=context.getResources().getString(R.string.deportefutbolsala);
                break;
            case 7:
                nombredeporte=context.getResources().getString(R.string.deportefutbol7);
                break;
            case 8:
                nombredeporte=context.getResources().getString(R.string.deportefutbol11);
                break;
        }

        return nombredeporte;
    }

    /**
     * Ids 6 to 8 share the football icon. Any id outside 1 to 8 returns 0, which is not a valid
     * resource id.
     */
    public static int getIconoDeporte(int numdeporte){
        int icono=0;
        switch(numdeporte){
            case 1:
                icono=R.drawable.ic_balon_futbol_verde;
                break;
            case 2:
                icono=R.drawable.ic_balon_baloncesto_naranja;
                break;
            case 3:
                icono = R.drawable.ic_balon_voleibol_blancoynegro;
                break;
            case 4:
                icono=R.drawable.ic_atletismo_rojo;
                break;
            case 5:
                icono=R.drawable.ic_multideporte_marron;
                break;
            case 6:
                icono=R.drawable.ic_balon_futbol_verde;
                break;
            case 7:
                icono=R.drawable.ic_balon_futbol_verde;
                break;
            case 8:
                icono=R.drawable.ic_balon_futbol_verde;
                break;
        }

        return icono;
    }

    /**
     * Unlike getIconoDeporte, unknown ids fall back to the white football icon, so the result is a
     * drawable resource for every input.
     */
    public static int getIconoDeporteBlanco(int numdeporte){
        int icono;
        switch(numdeporte) {
            case 1:
                icono = R.drawable.ic_balon_futbol_blanco;
                break;
            case 2:
                icono = R.drawable.ic_balon_baloncesto_blanco;
                break;
            case 3:
                icono = R.drawable.ic_balon_voleibol_blanco;
                break;
            case 4:
                icono = R.drawable.ic_atletismo_blanco;
                break;
            case 5:
                icono = R.drawable.ic_multideporte_blanco;
                break;
            case 6:
                icono = R.drawable.ic_balon_futbol_blanco;
                break;
            case 7:
                icono = R.drawable.ic_balon_futbol_blanco;
                break;
            case 8:
                icono = R.drawable.ic_balon_futbol_blanco;
                break;
            default:
                icono = R.drawable.ic_balon_futbol_blanco;
                break;
        }

        return icono;
    }

    /**
     * Id 4 and ids 6 to 8 map to the colour football icon. Ids outside 1 to 8 give 0.
     */
    public static int getIconoDeporteAColor(int numdeporte){
        int icono=0;
        switch(numdeporte){
            case 1:
                icono=R.drawable.ic_balon_futbol_colornormal;
                break;
            case 2:
                icono=R.drawable.ic_balon_baloncesto_color_normal;
                break;
            case 3:
                icono = R.drawable.ic_balon_voleibol_colornormal;
                break;
            case 4:
                icono=R.drawable.ic_balon_futbol_colornormal;
                break;
            case 5:
                icono=R.drawable.ic_multideporte_marron;
                break;
            case 6:
                icono=R.drawable.ic_balon_futbol_colornormal;
                break;
            case 7:
                icono=R.drawable.ic_balon_futbol_colornormal;
                break;
            case 8:
                icono=R.drawable.ic_balon_futbol_colornormal;
                break;
        }

        return icono;
    }

    /**
     * Ids 6 to 8 reuse the football messages title. Any other id, including 0 for general
     * messages, gets the plain mensajes string.
     */
    public static String getNombreDeporteMensaje(Context context, int numdeporte){
        String nombredeportemensaje;
        switch(numdeporte){
            case 1:
                nombredeportemensaje=context.getResources().getString(R.string.mensajesfutbol);
                break;
            case 2:
                nombredeportemensaje=context.getResources().getString(R.string.mensajesbaloncesto);
                break;
            case 3:
                nombredeportemensaje=context.getResources().getString(R.string.mensajesvoleibol);
                break;
            case 4:
                nombredeportemensaje=context.getResources().getString(R.string.mensajesatletismo);
                break;
            case 5:
                nombredeportemensaje=context.getResources().getString(R.string.mensajesotrosdeportes);
                break;
            case 6:
                nombredeportemensaje=context.getResources().getString(R.string.mensajesfutbol);
                break;
            case 7:
                nombredeportemensaje=context.getResources().getString(R.string.mensajesfutbol);
                break;
            case 8:
                nombredeportemensaje=context.getResources().getString(R.string.mensajesfutbol);
                break;
            default:
                nombredeportemensaje=context.getResources().getString(R.string.mensajes);
                break;
        }
        return nombredeportemensaje;
    }


    /**
     * Builds a new sports task on each call and runs it in the background.
     */
    public static void ejecutarasyncdeportes(Context c){
        tareaasyncdeporte = new EjecutarAsyncDeportes();
        tareaasyncdeporte.setContext(c);
        tareaasyncdeporte.execute();
    }

    /**
     * Runs cargardeporteabd off the main thread and broadcasts INS_DEPORTES once it returns.
     */
    private static class EjecutarAsyncDeportes extends AsyncTask<Void, Integer, Boolean> {
        private Context context;

        public void setContext(Context c){
            context = c;
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            cargardeporteabd(context);
            return true;
        }

        @Override protected void onProgressUpdate(Integer... valores) {}//Se pueden mostrar resultados intermedios

        @Override protected void onPreExecute() {}

        @Override protected void onPostExecute(Boolean resul) {
            if (resul) {
                Intent bcIntent = new Intent();
                // set action
                bcIntent.setAction(INS_DEPORTES);
                // send broadcast
                context.sendBroadcast(bcIntent);


            }
        }
        @Override protected void onCancelled() {}
    }

    /**
     * Goes up at the first element fetched, or on code "2", and decides whether the Deportes table
     * is rebuilt.
     */
    private static boolean deportesleidoonline=false;


    /**
     * Rebuilds the Deportes table from the server. It drops and recreates the table, then inserts
     * each sport; each insert also ensures the message and fixture notification rows for that
     * sport. Finally it deletes those notification rows for sports the new table no longer holds.
     */
    private static void cargardeporteabd(Context context){

        if(rowItemsDeportes==null) rowItemsDeportes = new ArrayList<Item_Deportes>();
        rowItemsDeportes.clear();
        deportesleidoonline=false;
        JSONObject respuestaJSON = new JSONObject();
        ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>(1);
        pairs.add(new BasicNameValuePair("idclub", String.valueOf(context.getString(R.string.IDWebApp))));
        DataSourcePadre data = new DataSourcePadre(context);
        try {
            respuestaJSON = data.retornoJSON2OKyKO(sDireccionDeportes, pairs);
            if(respuestaJSON.getJSONObject("response").getString("result").equalsIgnoreCase("OK")) {
                if (respuestaJSON != null) {
                    for (int i = 0; i < respuestaJSON.getJSONArray("data").length(); i++) {
                        //accedo por cada elemento
                        JSONObject objSon = new JSONObject();
                        objSon = respuestaJSON.getJSONArray("data").getJSONObject(i); //accedo por objeto
                        deportesleidoonline=true;

                        int iddeporte = objSon.getInt("iddeporte");
                        int hayproxpartidos = objSon.getInt("hayproxpartidos");
                        int hayresultados = objSon.getInt("hayresultados");
                        int hayhistoricoresultados = objSon.getInt("hayhistoricoresultados");
                        int numjornadaultima = objSon.getInt("numjornadaultima");
                        String fechaactualizacionproxpartidos = objSon.getString("actualizacionproxpartidos");
                        String fechaactualizacionresultados = objSon.getString("actualizacionresultados");


                        // Both icons and the display name come from local lookups on the sport id,
                        // not from the server.
                        Item_Deportes item2 = new Item_Deportes(iddeporte, getIconoDeporte(iddeporte), getIconoDeporteBlanco(iddeporte), getNombreDeporte(context, iddeporte), hayproxpartidos, hayresultados, hayhistoricoresultados, numjornadaultima, fechaactualizacionproxpartidos, fechaactualizacionresultados);

                        rowItemsDeportes.add(item2);

                    }
                }
            } else {
                // Code "2" leads to an empty recreated table, and then every sport's message and
                // fixture notification rows are deleted.
                if(respuestaJSON.getJSONObject("response").getString("code").equalsIgnoreCase("2")){
                    deportesleidoonline=true;
                }
            }

        }
        catch (Exception e) {
            e.printStackTrace();

        }

        // The whole rebuild runs under the class lock, so no other writer replaces or closes db
        // between the drop and the final close.
        if(deportesleidoonline) synchronized (Definiciones.class) {

            abrirbd(context);
            db.execSQL("DROP TABLE IF EXISTS Deportes");
            // These columns must match the projections read by getrowItemsDeportes and the values
            // written by guardardeportenuevo and actualizarultimaactdeportes.
            db.execSQL("CREATE TABLE Deportes (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "iddeporte INTEGER, " +
                    "hayproxpartidos INTEGER, " +
                    "hayresultados INTEGER, " +
                    "hayhistoricoresultados INTEGER, " +
                    "numjornadaultima INTEGER, " +
                    "actualizacionproxpartidos TEXT, " +
                    "actualizacionresultados TEXT" +
                    ");");

            for(int j=0; j<rowItemsDeportes.size(); j++){

                guardardeportenuevo(context, rowItemsDeportes.get(j).getiddeportelist(), rowItemsDeportes.get(j).gethayproxpartidoslist(), rowItemsDeportes.get(j).gethayresultadoslist(), rowItemsDeportes.get(j).gethayhistoricoresultadoslist(), rowItemsDeportes.get(j).getnumjornadaultimalist(), rowItemsDeportes.get(j).getactualizacionproxpartidoslist(), rowItemsDeportes.get(j).getactualizacionresultadoslist());

            }

            // This runs only after every sport has been inserted. borrarnotifantiguas checks the
            // new Deportes table, so running it earlier would find rows missing and delete their
            // notification settings. Each stored setting is checked, so a removed sport loses its.
            List<Item_Notificaciones> rowItemsNotifDeportes = getrowItemsNotificaciones(context, 1);
            for(int j=0; j<rowItemsNotifDeportes.size(); j++) {
                borrarnotifantiguas(context, 1, rowItemsNotifDeportes.get(j).getidtiposlist());
            }
            db.close();
        }


    }

    /**
     * Precondition: db is open and the lock is held. Empty update stamps are stored as "0". The
     * two calls at the end ensure notification rows of modes 1 and 2 keyed by the sport id; an
     * existing row is only renamed and keeps its on/off value.
     */
    private static void guardardeportenuevo(Context c, int iddeporte, int hayproxpartidos, int hayresultados, int hayhistoricoresultados, int numjornadaultima, String fechaactproxpartidos, String fechaactresultados){
        if(fechaactproxpartidos.equals("")) fechaactproxpartidos="0";
        if(fechaactresultados.equals("")) fechaactresultados="0";

        ContentValues cv =new ContentValues();
        cv.put("iddeporte", iddeporte);
        cv.put("hayproxpartidos", hayproxpartidos);
        cv.put("hayresultados", hayresultados);
        cv.put("actualizacionproxpartidos", fechaactproxpartidos);
        cv.put("actualizacionresultados", fechaactresultados);
        cv.put("hayhistoricoresultados", hayhistoricoresultados);
        cv.put("numjornadaultima", numjornadaultima);
        db.insert("Deportes", null, cv);

        // For modes 1 and 2, comprobaryguardarnotif keys and names the row by its fourth argument,
        // here the sport id.
        comprobaryguardarnotif(c, 1, iddeporte, iddeporte, "");
        comprobaryguardarnotif(c, 2, iddeporte, iddeporte, "");

    }

    /**
     * Reads every stored sport through dbsolo3, rebuilding the icons and name from the id as the
     * sync does.
     */
    public static List<Item_Deportes> getrowItemsDeportes(Context c){

        if(rowItemsDeportes==null) rowItemsDeportes = new ArrayList<Item_Deportes>();
        rowItemsDeportes.clear();
        abrirbdsololectura3(c);
        Cursor c2=null;
        try{
            c2 =
                    dbsolo3.query("Deportes",
                            new String[]{"iddeporte", "hayproxpartidos", "hayresultados", "hayhistoricoresultados", "numjornadaultima", "actualizacionproxpartidos", "actualizacionresultados"},
                            null,
                            null,
                            null,
                            null,
                            null);
            if(c2.moveToFirst()){
                do{
                    Item_Deportes item = new Item_Deportes(c2.getInt(0), getIconoDeporte(c2.getInt(0)), getIconoDeporteBlanco(c2.getInt(0)), getNombreDeporte(c,c2.getInt(0)), c2.getInt(1), c2.getInt(2), c2.getInt(3), c2.getInt(4), c2.getString(5), c2.getString(6));
                    rowItemsDeportes.add(item);
                }while(c2.moveToNext());
            }

        }finally{
            c2.close();
            dbsolo3.close();
        }

        return rowItemsDeportes;
    }

    /**
     * Only sports whose hayresultados is 1. Each item carries just the id and name; the other
     * fields are 0 or empty.
     */
    public static List<Item_Deportes> getrowItemsDeportesHayResultados(Context c){
        if(rowItemsDeportes==null) rowItemsDeportes = new ArrayList<Item_Deportes>();
        rowItemsDeportes.clear();
        abrirbdsololectura3(c);
        Cursor c2=null;
        try{
            c2 =
                    dbsolo3.query("Deportes",
                            new String[]{"iddeporte"},
                            "hayresultados=?",
                            new String[]{String.valueOf(1)},
                            null,
                            null,
                            null);
            if(c2.moveToFirst()){
                do{
                    Item_Deportes item = new Item_Deportes(c2.getInt(0), 0, 0, getNombreDeporte(c,c2.getInt(0)), 0, 0, 0, 0, "", "");
                    rowItemsDeportes.add(item);
                }while(c2.moveToNext());
            }

        }finally{
            c2.close();
            dbsolo3.close();
        }

        return rowItemsDeportes;
    }

    /**
     * Returns a new list holding at most the first row for this sport, or an empty list when the
     * sport is not stored.
     */
    public static List<Item_Deportes> getrowItemsDeporteEspecifico(Context c, int numdeporte){
        List<Item_Deportes> rowItemsDeporteEspecifico = new ArrayList<Item_Deportes>();
        abrirbdsololectura3(c);
        Cursor c2=null;
        try{
            c2 =
                    dbsolo3.query("Deportes",
                            new String[]{"iddeporte", "hayproxpartidos", "hayresultados", "hayhistoricoresultados", "numjornadaultima", "actualizacionproxpartidos", "actualizacionresultados"},
                            "iddeporte=?",
                            new String[]{String.valueOf(numdeporte)},
                            null,
                            null,
                            null);
            if(c2.moveToFirst()){
                Item_Deportes item = new Item_Deportes(c2.getInt(0), getIconoDeporte(c2.getInt(0)), getIconoDeporteBlanco(c2.getInt(0)), getNombreDeporte(c,c2.getInt(0)), c2.getInt(1), c2.getInt(2), c2.getInt(3), c2.getInt(4), c2.getString(5), c2.getString(6));
                rowItemsDeporteEspecifico.add(item);
            }

        }finally{
            c2.close();
            dbsolo3.close();
        }

        return rowItemsDeporteEspecifico;
    }


    /**
     * Returns true when the calendar day of timestamp, given in seconds, falls later than
     * ndiasactivo days before today, and true for future days as well. For example, with 3 days, a
     * day 2 days back gives -172800 seconds, above -259200, so true; a day 4 days back gives
     * -345600, so false.
     */
    public static boolean getEstaFechaenLimite(Context c, long timestamp, int ndiasactivo){
        boolean esvalida=false;

        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();

        Time fechadada = new Time(Time.getCurrentTimezone());
        // The server stamp is in seconds, while Time.set takes milliseconds.
        fechadada.set(timestamp*1000);

        Calendar ca = Calendar.getInstance();
        //now
        Calendar fechaInicio = new GregorianCalendar();
        // Only year, month and day are set. Both calendars keep the time of day from their
        // creation, a moment apart, so the difference comes to whole days.
        fechaInicio.set(today.year, today.month, today.monthDay);

        Calendar fechaFin = new GregorianCalendar();
        fechaFin.set(fechadada.year, fechadada.month, fechadada.monthDay);

        long fechaInicioMs = fechaInicio.getTime().getTime();
        long fechaFinMs = fechaFin.getTime().getTime();
        long diferenciaMs = fechaFinMs - fechaInicioMs;
        ca.setTimeInMillis(diferenciaMs);

        // Negative bound in seconds: ndiasactivo days before today. For example, 3 gives -259200.
        int segundosactivos=60*60*24*ndiasactivo*-1; // numero de segundos por días definidos

        if(ca.getTimeInMillis()/1000>segundosactivos){
            esvalida=true;
        }

        return esvalida;
    }



    /**
     * Asks the server again and returns the update stamp of one sport, for fixtures or for results
     * depending on esproxpartido. If the sport is absent or the request fails it returns "". With
     * duplicate sport ids, the last one wins. Every sport's stamps read are also stored in Deportes.
     */
    public static String cargardeporteultimaactu(Context c, boolean esproxpartido, int numdeporte){
        String respuestaultimaactu="";
        List<Item_Deportes> rowItemsDeportesUltimaActu = new ArrayList<Item_Deportes>();

        JSONObject respuestaJSON = new JSONObject();
        ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>(1);
        pairs.add(new BasicNameValuePair("idclub", String.valueOf(c.getString(R.string.IDWebApp))));
        DataSourcePadre data = new DataSourcePadre(c);
        try {
            // Uses retornoJSON, not the call the sync loaders use, and has no code "2" branch: any
            // answer other than OK leaves the list empty and stores nothing.
            respuestaJSON = data.retornoJSON(sDireccionDeportes, pairs);

            if(respuestaJSON.getJSONObject("response").getString("result").equalsIgnoreCase("OK")) {
                if (respuestaJSON != null) {
                    for (int i = 0; i < respuestaJSON.getJSONArray("data").length(); i++) {
                        //accedo por cada elemento
                        JSONObject objSon = new JSONObject();
                        objSon = respuestaJSON.getJSONArray("data").getJSONObject(i); //accedo por objeto

                        int iddeporte = objSon.getInt("iddeporte");
                        int hayproxpartidos = objSon.getInt("hayproxpartidos");
                        int hayresultados = objSon.getInt("hayresultados");
                        int hayhistoricoresultados = objSon.getInt("hayhistoricoresultados");
                        int numjornadaultima = objSon.getInt("numjornadaultima");
                        String fechaactualizacionproxpartidos = objSon.getString("actualizacionproxpartidos");
                        String fechaactualizacionresultados = objSon.getString("actualizacionresultados");


                        Item_Deportes item2 = new Item_Deportes(iddeporte, getIconoDeporte(iddeporte), getIconoDeporteBlanco(iddeporte), getNombreDeporte(c, iddeporte), hayproxpartidos, hayresultados, hayhistoricoresultados, numjornadaultima, fechaactualizacionproxpartidos, fechaactualizacionresultados);

                        rowItemsDeportesUltimaActu.add(item2);

                    }
                }
            }

        }
        catch (Exception e) {
            e.printStackTrace();

        }

        // Only the two update stamps of sports already in Deportes are rewritten. Sports absent
        // from the table are not added, and their hay* flags are not stored.
        if(rowItemsDeportesUltimaActu.size()>0) synchronized (Definiciones.class) {

            abrirbd(c);

            for(int i=0; i<rowItemsDeportesUltimaActu.size(); i++){
                actualizarultimaactdeportes(rowItemsDeportesUltimaActu.get(i).getiddeportelist(), rowItemsDeportesUltimaActu.get(i).getactualizacionproxpartidoslist(), rowItemsDeportesUltimaActu.get(i).getactualizacionresultadoslist());
                if(rowItemsDeportesUltimaActu.get(i).getiddeportelist()==numdeporte){
                    if(esproxpartido) {
                        respuestaultimaactu = rowItemsDeportesUltimaActu.get(i).getactualizacionproxpartidoslist();
                    } else {
                        respuestaultimaactu = rowItemsDeportesUltimaActu.get(i).getactualizacionresultadoslist();
                    }
                }
            }

            db.close();

        }

        return respuestaultimaactu;

    }

    /**
     * Precondition: db is open. Updates every row with this sport id and stores the stamps as
     * given, so an empty stamp stays empty here, unlike the "0" guardardeportenuevo writes.
     */
    private static void actualizarultimaactdeportes(int iddeporte, String actproxpartidos, String actresultados){
        ContentValues cv =new ContentValues();
        cv.put("actualizacionproxpartidos", actproxpartidos);
        cv.put("actualizacionresultados", actresultados);
        String[] args = new String[]{String.valueOf(iddeporte)};
        db.update("Deportes", cv, "iddeporte=?", args);


    }

    /**
     * Builds a new teams task on each call and runs it in the background.
     */
    public static void ejecutarasyncequiposdeportes(Context c){
        tareaasyncequiposdeporte = new EjecutarAsyncEquiposDeportes();
        tareaasyncequiposdeporte.setContext(c);
        tareaasyncequiposdeporte.execute();
    }

    private static class EjecutarAsyncEquiposDeportes extends AsyncTask<Void, Integer, Boolean> {
        private Context context;

        public void setContext(Context c){
            context = c;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            cargarequiposdeporteabd(context);
            return true;
        }

        @Override protected void onProgressUpdate(Integer... valores) {}//Se pueden mostrar resultados intermedios

        @Override protected void onPreExecute() {}

        /**
         * The teams task broadcasts nothing, so screens learn of the new teams only by reading the
         * table again.
         */
        @Override protected void onPostExecute(Boolean resul) {
            if (resul) {

            }
        }
        @Override protected void onCancelled() {}
    }

    /**
     * Goes up at the first team fetched, or on code "2", and decides whether EquiposDeportes is
     * rebuilt.
     */
    private static boolean equiposdeportesleidoonline=false;

    /**
     * Rebuilds EquiposDeportes from the server. Each insert also ensures a result notification row
     * keyed by team id. Once all teams are in, it deletes result notification rows for teams the
     * new table does not hold.
     */
    private static void cargarequiposdeporteabd(Context context){

        equiposdeportesleidoonline=false;
        if(rowItemsEquiposDeportes==null) rowItemsEquiposDeportes = new ArrayList<Item_Equipos_Deportes>();
        rowItemsEquiposDeportes.clear();
        JSONObject respuestaJSON = new JSONObject();
        ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>(1);
        pairs.add(new BasicNameValuePair("idclub", String.valueOf(context.getString(R.string.IDWebApp))));
        DataSourcePadre data = new DataSourcePadre(context);
        try {
            respuestaJSON = data.retornoJSON2OKyKO(sDireccionEquiposDeportes, pairs);
            if(respuestaJSON.getJSONObject("response").getString("result").equalsIgnoreCase("OK")) {
                if (respuestaJSON != null) {
                    for (int i = 0; i < respuestaJSON.getJSONArray("data").length(); i++) {
                        //accedo por cada elemento
                        JSONObject objSon = new JSONObject();
                        objSon = respuestaJSON.getJSONArray("data").getJSONObject(i); //accedo por objeto
                        equiposdeportesleidoonline=true;

                        int idequipo = objSon.getInt("idequipo");
                        int numdeporte = objSon.getInt("numdeporte");
                        String nombreequipo = objSon.getString("nombreequipo");
                        String rutafotografia = objSon.getString("rutafotografia");
                        // The server's rutafotografia must exist, or getString throws and ends the
                        // read, but its value is replaced by a fixed image address built from the
                        // team id plus .jpg.
                        rutafotografia="http://www.marcadores.example/img/equipos/"+idequipo+".jpg";

                        String nombreentrenador=objSon.getString("nombreentrenador");
                        int hayclasificacion = objSon.getInt("hayclasificacion");
                        // The JSON key clasificacionhaygoles is read here and stored in the column
                        // of the same name.
                        int haygolesclasi = objSon.getInt("clasificacionhaygoles");
                        String actualizacionproxpartidos=objSon.getString("actualizacionproxpartidos");
                        String actualizacionresultados=objSon.getString("actualizacionresultados");
                        String actualizacionclasificacion=objSon.getString("actualizacionclasificacion");


                        Item_Equipos_Deportes item = new Item_Equipos_Deportes(idequipo,numdeporte,nombreequipo,rutafotografia, nombreentrenador, hayclasificacion, haygolesclasi, actualizacionproxpartidos, actualizacionresultados, actualizacionclasificacion);

                        rowItemsEquiposDeportes.add(item);

                    }
                }
            } else {
                if(respuestaJSON.getJSONObject("response").getString("code").equalsIgnoreCase("2")){
                    equiposdeportesleidoonline=true;
                    rowItemsEquiposDeportes.clear();
                }

            }

        }
        catch (Exception e) {
            e.printStackTrace();

        }

        // The rebuild, including the notification clean-up, runs under the class lock with db open
        // throughout.
        if(equiposdeportesleidoonline) synchronized (Definiciones.class) {
            abrirbd(context);
            db.execSQL("DROP TABLE IF EXISTS EquiposDeportes");
            db.execSQL("CREATE TABLE EquiposDeportes (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "idequipo INTEGER, " +
                    "numdeporte INTEGER, " +
                    "nombreequipo TEXT, " +
                    "rutafotografia TEXT, " +
                    "nombreentrenador TEXT, " +
                    "hayclasificacion INTEGER, " +
                    "clasificacionhaygoles INTEGER, " +
                    "actualizacionproxpartidos TEXT, " +
                    "actualizacionresultados TEXT, " +
                    "actualizacionclasificacion TEXT" +
                    ");");
            for(int j=0; j<rowItemsEquiposDeportes.size(); j++){
                guardarequipodeportenuevo(context, rowItemsEquiposDeportes.get(j).getidequipolist(), rowItemsEquiposDeportes.get(j).getnumdeportelist(), rowItemsEquiposDeportes.get(j).getnombreequipolist(), rowItemsEquiposDeportes.get(j).getrutafotografialist(), rowItemsEquiposDeportes.get(j).getnombreentrenadorlist(), rowItemsEquiposDeportes.get(j).gethayclasificacionlist(), rowItemsEquiposDeportes.get(j).gethaygolesclasificacionlist(), rowItemsEquiposDeportes.get(j).getactualizacionproxpartidoslist(), rowItemsEquiposDeportes.get(j).getactualizacionresultadoslist(), rowItemsEquiposDeportes.get(j).getactualizacionclasificacionlist());
            }

            // Runs after all inserts, because getSiExisteEquipo checks the new table through
            // dbsolo3 and would otherwise report teams as absent.
            List<Item_Notificaciones> rowItemsNotifEquipos = getrowItemsNotificaciones(context, 3);
            for(int j=0; j<rowItemsNotifEquipos.size(); j++) {
                borrarnotifantiguas(context, 3, rowItemsNotifEquipos.get(j).getidtiposlist());
            }
            db.close();

        }


    }

    /**
     * Goes through comprobarguardarmensajes, so it inserts into Mensajes when the id is new, not
     * into ProximosPartidos.
     */
    public static void setModifoAnadirProxPartido(Context context, int idmensaje, int numdeporte, int idequipo, String fechamensaje, String textomensaje){
        comprobarguardarmensajes(context, idmensaje, numdeporte, idequipo, fechamensaje, textomensaje);
    }

    /**
     * Precondition: db is open and the lock is held. The result notification is named "<sport
     * name> - <team name>", keyed by team id.
     */
    private static void guardarequipodeportenuevo(Context c, int idequipo, int numdeporte, String nombreequipo, String rutafotografia, String nombreentrenador, int hayclasificacion, int haygolesclasi, String actualizacionproxpartidos, String actualizacionresultados, String actualizacionclasificacion){

        ContentValues cv =new ContentValues();
        cv.put("idequipo", idequipo);
        cv.put("numdeporte", numdeporte);
        cv.put("nombreequipo", nombreequipo);
        cv.put("rutafotografia", rutafotografia);
        cv.put("nombreentrenador", nombreentrenador);
        cv.put("hayclasificacion", hayclasificacion);
        cv.put("clasificacionhaygoles", haygolesclasi);
        cv.put("actualizacionproxpartidos", actualizacionproxpartidos);
        cv.put("actualizacionresultados", actualizacionresultados);
        cv.put("actualizacionclasificacion", actualizacionclasificacion);
        db.insert("EquiposDeportes", null, cv);

        comprobaryguardarnotif(c, 3, numdeporte, idequipo, nombreequipo);

    }

    /**
     * Returns a new list of this sport's teams read through dbsolo4, without touching the static
     * team list.
     */
    public static List<Item_Equipos_Deportes> getrowItemsEquiposDeporteEspecifico(Context c, int numdeporte){
        List<Item_Equipos_Deportes> rowItemsEquiposDeporteEspecifico = new ArrayList<Item_Equipos_Deportes>();
        abrirbdsololectura4(c);
        Cursor c2=null;
        try{
            c2 =
                    dbsolo4.query("EquiposDeportes",
                            new String[]{"idequipo", "numdeporte", "nombreequipo", "rutafotografia", "nombreentrenador", "hayclasificacion", "clasificacionhaygoles", "actualizacionproxpartidos", "actualizacionresultados", "actualizacionclasificacion"},
                            "numdeporte=?",
                            new String[]{String.valueOf(numdeporte)},
                            null,
                            null,
                            null);
            if(c2.moveToFirst()){
                do{
                    Item_Equipos_Deportes item = new Item_Equipos_Deportes(c2.getInt(0), c2.getInt(1), c2.getString(2), c2.getString(3), c2.getString(4), c2.getInt(5), c2.getInt(6), c2.getString(7), c2.getString(8), c2.getString(9));
                    rowItemsEquiposDeporteEspecifico.add(item);
                }while(c2.moveToNext());
            }

        }finally{
            c2.close();
            dbsolo4.close();
        }

        return rowItemsEquiposDeporteEspecifico;
    }


    /**
     * Writes each team's flag into its result notification row, NotificacionesResultados by
     * idtipos, which team syncs keep; a team without a row is skipped silently by the update.
     */
    public static synchronized void setrowItemsEquiposNotifResultados(Context c,  List<Item_Conf_ListaEquipos> rowItemsListaEquiposConfResultados){

        abrirbd(c);

        for(int i=0; i<rowItemsListaEquiposConfResultados.size(); i++){
            ContentValues cv =new ContentValues();
            // The flag is stored as given. getestanotifactivada treats only the value 1 as
            // enabled.
            cv.put("valactodes", rowItemsListaEquiposConfResultados.get(i).getnotifactivadalist());
            String[] args = new String[]{String.valueOf(rowItemsListaEquiposConfResultados.get(i).getidequipolist())};
            db.update("NotificacionesResultados", cv, "idtipos=?", args);
        }

        db.close();



    }

    /**
     * Counts the rows in EquiposDeportes, so a duplicated team id counts twice.
     */
    public static int getCuantosEquiposDeporte(Context c){
        int nume;

        abrirbdsololectura4(c);
        Cursor c2=null;
        try{
            c2 =
                    dbsolo4.query("EquiposDeportes",
                            new String[]{"idequipo"},
                            null,
                            null,
                            null,
                            null,
                            null);
            nume = c2.getCount();
        }finally{
            c2.close();
            dbsolo4.close();
        }

        return nume;
    }

    /**
     * Requires dbsolo4 to be open already and does not close it; its callers open it around the
     * calls. With duplicate ids the last row's name wins, and an unknown id gives an empty string.
     */
    public static String getNombreEquipoLocal4(int idequipo){
        String nombreequipo="";
        Cursor c=null;
        try{
            c = dbsolo4.query("EquiposDeportes",
                    new String[]{"nombreequipo"},
                    "idequipo=?",
                    new String[]{String.valueOf(idequipo)},
                    null,
                    null,
                    null
            );
            if(c.moveToFirst()){
                do{
                    nombreequipo=c.getString(0);
                }while(c.moveToNext());
            }
        }finally{
            c.close();
        }

        return nombreequipo;
    }

    /**
     * Same lookup through dbsolo5, used by the result readers that hold dbsolo5 open.
     */
    public static String getNombreEquipoLocal5(int idequipo){
        String nombreequipo="";
        Cursor c=null;
        try{
            c = dbsolo5.query("EquiposDeportes",
                    new String[]{"nombreequipo"},
                    "idequipo=?",
                    new String[]{String.valueOf(idequipo)},
                    null,
                    null,
                    null
            );
            if(c.moveToFirst()){
                do{
                    nombreequipo=c.getString(0);
                }while(c.moveToNext());
            }
        }finally{
            c.close();
        }

        return nombreequipo;
    }

    /**
     * Blocking download and decode of an image. It returns null on IOException;
     * BitmapFactory.decodeStream can also return null for data that is not an image. As a network
     * call it cannot run on the main thread.
     */
    public static Bitmap getBitmapFromURL(String src) {
        URL url;
        Bitmap bitmap;


        try {
            url = new URL(src);
            HttpURLConnection connectionimagenes = (HttpURLConnection) url.openConnection();
            connectionimagenes.setDoInput(true);
            connectionimagenes.connect();
            InputStream input = connectionimagenes.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connectionimagenes.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
            bitmap=null;
        }

        return bitmap;
    }

    /**
     * Scales uniformly so the longer side becomes maxlargooancho, and enlarges small images too.
     * For example, 400x200 with 100 gives a scale of 0.25 and 100x50, and 50x40 gives 2.0 and
     * 100x80.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int maxlargooancho) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleUniversal;

        if(width>height){
            scaleUniversal=(float)maxlargooancho/(float)width;
        } else{
            scaleUniversal=(float)maxlargooancho/(float)height;
        }

        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleUniversal, scaleUniversal);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

    /**
     * Builds a new fixtures-and-results task on each call and runs it in the background.
     */
    public static void ejecutarasyncproxyresultados(Context c){
        tareaasyncproxyresultados = new EjecutarAsyncProxyResultados();
        tareaasyncproxyresultados.setContext(c);
        tareaasyncproxyresultados.execute();
    }

    private static class EjecutarAsyncProxyResultados extends AsyncTask<Void, Integer, Boolean> {
        private Context context;

        public void setContext(Context c){
            context = c;
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            // Fixtures load first, then results, one after the other on the same background
            // thread. Each takes the lock only for its own table rebuild.
            cargarproxpartidosabd(context);
            cargarresultadosabd(context);
            return true;
        }

        @Override protected void onProgressUpdate(Integer... valores) {}//Se pueden mostrar resultados intermedios

        @Override protected void onPreExecute() {}

        /**
         * Both broadcasts go out after both loads, whether either one stored anything or not.
         */
        @Override protected void onPostExecute(Boolean resul) {
            if (resul) {


                Intent bcIntent = new Intent();
                // set action
                bcIntent.setAction(INS_NUEVO_PROX_PARTIDO);
                // send broadcast
                context.sendBroadcast(bcIntent);

                bcIntent = new Intent();
                // set action
                bcIntent.setAction(INS_NUEVO_RESULTADO);
                // send broadcast
                context.sendBroadcast(bcIntent);

            }
        }
        @Override protected void onCancelled() {}
    }

    /**
     * Goes up at the first fixture fetched, or on code "2", and decides whether ProximosPartidos
     * is rebuilt.
     */
    private static boolean proxpartidosleidoonline=false;

    /**
     * Rebuilds ProximosPartidos from the server under the class lock, keeping only the team id;
     * the local team's name is looked up from EquiposDeportes when the fixtures are read.
     */
    private static void cargarproxpartidosabd(Context context) {

        if (rowItemsProxPartidos == null) rowItemsProxPartidos = new ArrayList<Item_ProxPartidos_Equipos>();
        rowItemsProxPartidos.clear();
        proxpartidosleidoonline=false;

        JSONObject respuestaJSON = new JSONObject();
        ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>(1);
        pairs.add(new BasicNameValuePair("idclub", String.valueOf(context.getString(R.string.IDWebApp))));
        DataSourcePadre data = new DataSourcePadre(context);
        try {
            respuestaJSON = data.retornoJSON2OKyKO(sDireccionProxPartidos, pairs);
            if(respuestaJSON.getJSONObject("response").getString("result").equalsIgnoreCase("OK")) {
                if (respuestaJSON != null) {
                    for (int i = 0; i < respuestaJSON.getJSONArray("data").length(); i++) {
                        //accedo por cada elemento
                        JSONObject objSon = new JSONObject();
                        objSon = respuestaJSON.getJSONArray("data").getJSONObject(i); //accedo por objeto
                        proxpartidosleidoonline=true;

                        int idequipo = objSon.getInt("idequipo");
                        int numdeporte = objSon.getInt("numdeporte");
                        String fechapartido = objSon.getString("fechapartido");
                        String lugarpartido = objSon.getString("lugarpartido");
                        String descripcionpartido = objSon.getString("descripcionpartido");
                        int localovisitante = objSon.getInt("localovisitante");
                        String nombreequipovisitante = objSon.getString("nombreequipovisitante");

                        // The local team name is left empty because the table keeps only idequipo.
                        Item_ProxPartidos_Equipos item = new Item_ProxPartidos_Equipos(idequipo, numdeporte, fechapartido, lugarpartido, descripcionpartido, localovisitante, "", nombreequipovisitante);

                        rowItemsProxPartidos.add(item);

                    }
                }
            } else {
                if(respuestaJSON.getJSONObject("response").getString("code").equalsIgnoreCase("2")){
                    proxpartidosleidoonline=true;
                    // On code "2" the table is recreated empty below.
                    rowItemsProxPartidos.clear();
                }
            }

        }
        catch (Exception e) {
            e.printStackTrace();

        }

        if(proxpartidosleidoonline) synchronized (Definiciones.class) {
            abrirbd(context);
            db.execSQL("DROP TABLE IF EXISTS ProximosPartidos");
            db.execSQL("CREATE TABLE ProximosPartidos (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "idequipo INTEGER, " +
                    "numdeporte INTEGER, " +
                    "fechapartido TEXT, " +
                    "lugarpartido TEXT, " +
                    "descripcionpartido TEXT, " +
                    "localovisitante INTEGER, " +
                    "nombreequipovisitante TEXT" +
                    ");");

            for(int j=0; j<rowItemsProxPartidos.size(); j++){
                guardarproxpartidosequipo(rowItemsProxPartidos.get(j).getidequipolist(), rowItemsProxPartidos.get(j).getnumdeportelist(),
                        String.valueOf(rowItemsProxPartidos.get(j).getfechapartidolist()), rowItemsProxPartidos.get(j).getlugarpartidolist(), rowItemsProxPartidos.get(j).getndescripcionpartidolist(),
                        rowItemsProxPartidos.get(j).getlocalovisitantelist(), rowItemsProxPartidos.get(j).getnombreequipovisitantelist());

            }
            db.close();
        }


    }

    /**
     * Precondition: db is open and the lock is held.
     */
    private static void guardarproxpartidosequipo(int idequipo, int numdeporte, String fechapartido, String lugarpartido, String descripcionpartido, int localovisitante, String nombreequipovisitante){

        ContentValues cv =new ContentValues();
        cv.put("idequipo", idequipo);
        cv.put("numdeporte", numdeporte);
        cv.put("fechapartido", fechapartido);
        cv.put("lugarpartido", lugarpartido);
        cv.put("descripcionpartido", descripcionpartido);
        cv.put("localovisitante", localovisitante);
        cv.put("nombreequipovisitante", nombreequipovisitante);

        db.insert("ProximosPartidos", null, cv);

    }

    /**
     * The local list shadows the static field, so a new list comes back and the shared fixtures
     * list is left as it is. Local team names come from getNombreEquipoLocal4 while dbsolo4 is
     * open.
     */
    public static List<Item_ProxPartidos_Equipos> getrowItemsProxPartidosPorDeporte(Context c, int numdeporte){
        List<Item_ProxPartidos_Equipos> rowItemsProxPartidos = new ArrayList<Item_ProxPartidos_Equipos>();
        abrirbdsololectura4(c);
        Cursor c2=null;
        try{
            c2 =
                    dbsolo4.query("ProximosPartidos",
                            new String[]{"idequipo", "numdeporte", "fechapartido", "lugarpartido", "descripcionpartido", "localovisitante", "nombreequipovisitante"},
                            "numdeporte=?",
                            new String[]{String.valueOf(numdeporte)},
                            null,
                            null,
                            null);
            if(c2.moveToFirst()){
                do{
                    // The seventh constructor argument is the looked-up local name, and the
                    // visiting team's name comes from column 6.
                    Item_ProxPartidos_Equipos item = new Item_ProxPartidos_Equipos(c2.getInt(0), c2.getInt(1), c2.getString(2), c2.getString(3), c2.getString(4), c2.getInt(5), getNombreEquipoLocal4(c2.getInt(0)), c2.getString(6));
                    rowItemsProxPartidos.add(item);
                }while(c2.moveToNext());
            }

        }finally{
            c2.close();
            dbsolo4.close();
        }

        return rowItemsProxPartidos;
    }

    /**
     * Formats a stamp as day, " de ", the full month name, " a las " and a zero-padded time. The
     * all-zero stamp gives the sindefinir string resource.
     */
    public static String getFechaProxPartidos(Context context, String timestamp){
        String fecha="";
        if(!timestamp.equals("0000-00-00 00:00:00")){

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date convertedDate = new Date();
            try {
                convertedDate = dateFormat.parse(timestamp);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Time today = new Time(Time.getCurrentTimezone());
            today.set(convertedDate.getTime());

            fecha=String.valueOf(today.monthDay) + " de " + devolvernombremes(context, today.month+1) + " a las ";

            if(today.hour<10){
                fecha=fecha + "0" + String.valueOf(today.hour) + ":";
            } else {
                fecha=fecha + String.valueOf(today.hour) + ":";
            }
            if(today.minute<10){
                fecha=fecha + "0" + String.valueOf(today.minute);
            } else {
                fecha=fecha + String.valueOf(today.minute);
            }

        } else {
            fecha = context.getString(R.string.sindefinir);
        }

        return fecha;
    }

    /**
     * Pads only zero: 0 gives "00", 5 gives "5" and 30 gives "30".
     */
    private static String getMinutoenTexto(int minuto){
        String minutotexto;
        if(minuto==0) {
            minutotexto="00";
        } else {
            minutotexto=String.valueOf(minuto);
        }
        return minutotexto;
    }

    /**
     * Takes a one-based month. A value outside 1 to 12 leaves resource id 0, and getString then
     * throws Resources.NotFoundException.
     */
    private static String devolvernombremes(Context c, int nummes){
        int nombremes=0;
        switch(nummes){
            case 1:
                nombremes=R.string.enero;
                break;
            case 2:
                nombremes=R.string.febrero;
                break;
            case 3:
                nombremes=R.string.marzo;
                break;
            case 4:
                nombremes=R.string.abril;
                break;
            case 5:
                nombremes=R.string.mayo;
                break;
            case 6:
                nombremes=R.string.junio;
                break;
            case 7:
                nombremes=R.string.julio;
                break;
            case 8:
                nombremes=R.string.agosto;
                break;
            case 9:
                nombremes=R.string.septiembre;
                break;
            case 10:
                nombremes=R.string.octubre;
                break;
            case 11:
                nombremes=R.string.noviembre;
                break;
            case 12:
                nombremes=R.string.diciembre;
                break;

        }
        String nombremesstring=c.getResources().getString(nombremes);
        return nombremesstring;
    }

    private static String devolvernombremessolo3letras(Context c, int nummes){
        int nombremes=0;
        switch(nummes){
            case 1:
                nombremes=R.string.enero;
                break;
            case 2:
                nombremes=R.string.febrero;
                break;
            case 3:
                nombremes=R.string.marzo;
                break;
            case 4:
                nombremes=R.string.abril;
                break;
            case 5:
                nombremes=R.string.mayo;
                break;
            case 6:
                nombremes=R.string.junio;
                break;
            case 7:
                nombremes=R.string.julio;
                break;
            case 8:
                nombremes=R.string.agosto;
                break;
            case 9:
                nombremes=R.string.septiembre;
                break;
            case 10:
                nombremes=R.string.octubre;
                break;
            case 11:
                nombremes=R.string.noviembre;
                break;
            case 12:
                nombremes=R.string.diciembre;
                break;

        }
        // Keeps the first three characters of the month name, so the name resource must be at
        // least three characters long.
        String mes3letras=c.getResources().getString(nombremes).substring(0, 3);
        return mes3letras;
    }



    /**
     * Same long format as getFechaProxPartidos, but the all-zero stamp gives "--".
     */
    public static String getFechaDiayMes(Context context, String timestamp){
        String fecha="";
        if(!timestamp.equals("0000-00-00 00:00:00")){

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date convertedDate = new Date();
            try {
                convertedDate = dateFormat.parse(timestamp);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Time today = new Time(Time.getCurrentTimezone());
            today.set(convertedDate.getTime());

            fecha=String.valueOf(today.monthDay) + " de " + devolvernombremes(context, today.month+1) + " a las ";


            if(today.hour<10){
                fecha=fecha + "0" + String.valueOf(today.hour) + ":";
            } else {
                fecha=fecha + String.valueOf(today.hour) + ":";
            }
            if(today.minute<10){
                fecha=fecha + "0" + String.valueOf(today.minute);
            } else {
                fecha=fecha + String.valueOf(today.minute);
            }

        } else {
            fecha = "--";
        }

        return fecha;
    }

    /**
     * Goes up at the first result fetched, or on code "2", and decides whether Resultados is
     * rebuilt.
     */
    private static boolean resultadosleidoonline=false;

    /**
     * Rebuilds Resultados from the server under the class lock, storing scores and matchday per
     * team; the local team name is filled in at read time.
     */
    private static void cargarresultadosabd(Context context) {

        resultadosleidoonline=false;
        if(rowItemsResultados==null) rowItemsResultados = new ArrayList<Item_Resultados>();
        rowItemsResultados.clear();

        JSONObject respuestaJSON = new JSONObject();
        ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>(1);
        pairs.add(new BasicNameValuePair("idclub", String.valueOf(context.getString(R.string.IDWebApp))));
        DataSourcePadre data = new DataSourcePadre(context);
        try {
            respuestaJSON = data.retornoJSON2OKyKO(sDireccionResultados, pairs);
            if(respuestaJSON.getJSONObject("response").getString("result").equalsIgnoreCase("OK")) {
                if (respuestaJSON != null) {
                    for (int i = 0; i < respuestaJSON.getJSONArray("data").length(); i++) {
                        //accedo por cada elemento
                        JSONObject objSon = new JSONObject();
                        objSon = respuestaJSON.getJSONArray("data").getJSONObject(i); //accedo por objeto
                        resultadosleidoonline = true;

                        int idequipo = objSon.getInt("idequipo");
                        int numdeporte = objSon.getInt("numdeporte");
                        int numjornada = objSon.getInt("numjornada");
                        String fechapartido = objSon.getString("fechapartido");
                        String lugarpartido = objSon.getString("lugarpartido");
                        String descripcionpartido = objSon.getString("descripcionpartido");
                        int localovisitante = objSon.getInt("localovisitante");
                        String nombreequipovisitante = objSon.getString("nombreequipovisitante");
                        int puntuacionequipolocal = objSon.getInt("puntuacionequipolocal");
                        int puntuacionequipovisitante = objSon.getInt("puntuacionequipovisitante");

                        Item_Resultados item = new Item_Resultados(idequipo, numdeporte, numjornada, fechapartido, lugarpartido, descripcionpartido, localovisitante, "", nombreequipovisitante, puntuacionequipolocal, puntuacionequipovisitante);
                        rowItemsResultados.add(item);

                    }
                }
            } else {
                if(respuestaJSON.getJSONObject("response").getString("code").equalsIgnoreCase("2")){
                    resultadosleidoonline=true;
                }

            }

        }
        catch (Exception e) {
            e.printStackTrace();

        }

        // The drop, create and inserts all happen with db open and the lock held.
        if(resultadosleidoonline) synchronized (Definiciones.class) {
            abrirbd(context);
            db.execSQL("DROP TABLE IF EXISTS Resultados");
            db.execSQL("CREATE TABLE Resultados (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "idequipo INTEGER, " +
                    "numdeporte INTEGER, " +
                    "numjornada INTEGER, " +
                    "fechapartido TEXT, " +
                    "lugarpartido TEXT, " +
                    "descripcionpartido TEXT, " +
                    "localovisitante INTEGER, " +
                    "nombreequipovisitante TEXT, " +
                    "puntuacionequipolocal INTEGER, " +
                    "puntuacionequipovisitante INTEGER" +
                    ");");

            for (int j = 0; j < rowItemsResultados.size(); j++) {
                guardarresultadosequipo(rowItemsResultados.get(j).getidequipolist(), rowItemsResultados.get(j).getnumdeportelist(), rowItemsResultados.get(j).getnumjornadalist(),
                        String.valueOf(rowItemsResultados.get(j).getfechapartidolist()), rowItemsResultados.get(j).getlugarpartidolist(), rowItemsResultados.get(j).getndescripcionpartidolist(),
                        rowItemsResultados.get(j).getlocalovisitantelist(), rowItemsResultados.get(j).getnombreequipovisitantelist(), rowItemsResultados.get(j).getpuntuacionequipolocallist(), rowItemsResultados.get(j).getpuntuacionequipovisitanteolist());

            }

            db.close();
        }


    }

    /**
     * Precondition: db is open and the lock is held.
     */
    private static void guardarresultadosequipo(int idequipo, int numdeporte, int numjornada, String fechapartido, String lugarpartido, String descripcionpartido, int localovisitante, String nombreequipovisitante, int puntuacionequipolocal, int puntuacionequipovisitante){
        ContentValues cv =new ContentValues();
        cv.put("idequipo", idequipo);
        cv.put("numdeporte", numdeporte);
        cv.put("numjornada", numjornada);
        cv.put("fechapartido", fechapartido);
        cv.put("lugarpartido", lugarpartido);
        cv.put("descripcionpartido", descripcionpartido);
        cv.put("localovisitante", localovisitante);
        cv.put("nombreequipovisitante", nombreequipovisitante);
        cv.put("puntuacionequipolocal", puntuacionequipolocal);
        cv.put("puntuacionequipovisitante", puntuacionequipovisitante);
        db.insert("Resultados", null, cv);
    }

    /**
     * Results of one sport and one matchday, read through dbsolo5, which stays open for
     * getNombreEquipoLocal5.
     */
    public static List<Item_Resultados> getrowItemsResultadosPorDeporte(Context c, int numdeporte, int numjornada){
        List<Item_Resultados> rowItemsResultados = new ArrayList<Item_Resultados>();
        abrirbdsololectura5(c);
        Cursor c2=null;
        try{
            c2 =
                    dbsolo5.query("Resultados",
                            new String[]{"idequipo", "numdeporte", "numjornada", "fechapartido", "lugarpartido", "descripcionpartido", "localovisitante", "nombreequipovisitante", "puntuacionequipolocal", "puntuacionequipovisitante"},
                            "numdeporte=? AND numjornada=?",
                            new String[]{String.valueOf(numdeporte), String.valueOf(numjornada)},
                            null,
                            null,
                            null);
            if(c2.moveToFirst()){
                do{
                    Item_Resultados item = new Item_Resultados(c2.getInt(0), c2.getInt(1), c2.getInt(2), c2.getString(3), c2.getString(4), c2.getString(5), c2.getInt(6), getNombreEquipoLocal5(c2.getInt(0)), c2.getString(7), c2.getInt(8), c2.getInt(9));
                    rowItemsResultados.add(item);
                }while(c2.moveToNext());
            }

        }finally{
            c2.close();
            dbsolo5.close();
        }

        return rowItemsResultados;
    }

    /**
     * Same filter, but ORDER BY RANDOM() shuffles the rows on each call. It reads through dbsolo4,
     * matching getNombreEquipoLocal4.
     */
    public static List<Item_Resultados> getrowItemsResultadosPorDeporteAleatorio(Context c, int numdeporte, int numjornadaultima){
        List<Item_Resultados> rowItemsResultados = new ArrayList<Item_Resultados>();
        abrirbdsololectura4(c);
        Cursor c2=null;
        try{
            c2 =
                    dbsolo4.query("Resultados",
                            new String[]{"idequipo", "numdeporte", "numjornada", "fechapartido", "lugarpartido", "descripcionpartido", "localovisitante", "nombreequipovisitante", "puntuacionequipolocal", "puntuacionequipovisitante"},
                            "numdeporte=? AND numjornada=?",
                            new String[]{String.valueOf(numdeporte), String.valueOf(numjornadaultima)},
                            null,
                            null,
                            "RANDOM()");
            if(c2.moveToFirst()){
                do{
                    Item_Resultados item = new Item_Resultados(c2.getInt(0), c2.getInt(1), c2.getInt(2), c2.getString(3), c2.getString(4), c2.getString(5), c2.getInt(6), getNombreEquipoLocal4(c2.getInt(0)), c2.getString(7), c2.getInt(8), c2.getInt(9));
                    rowItemsResultados.add(item);
                }while(c2.moveToNext());
            }

        }finally{
            c2.close();
            dbsolo4.close();
        }

        return rowItemsResultados;
    }



    /**
     * Mode 0 accepts any score, mode 1 only punt1 above punt2, mode 2 punt1 at or above punt2, and
     * any other mode nothing. For example, 2-2 fails mode 1 and passes mode 2.
     */
    public static boolean getEsResultadoValido(int modo, int punt1, int punt2){
        boolean esvalido=false;
        switch(modo){
            case 0:
                esvalido=true;
                break;
            case 1: //equipo local
                if(punt1>punt2) esvalido=true;
                break;
            case 2: // equipo visitante
                if(punt1>=punt2) esvalido=true;
                break;
        }

        return esvalido;

    }

    /**
     * Reads a team's results with the highest matchday first. With hayhistoricojornada 0 only the
     * first is returned, otherwise all of them; for example, stored matchdays 3, 1 and 2 come back
     * as 3, 2, 1, or just 3.
     */
    public static List<Item_Resultados> getrowItemsResultadosPorEquipoJornadasOrdenadas(Context c, int idequipo, int hayhistoricojornada){
        boolean solounelemento=false;

        if(hayhistoricojornada==0) solounelemento=true;

        List<Item_Resultados> rowItemsResultados = new ArrayList<Item_Resultados>();
        List<Item_Resultados> rowItemsResultadosdevolver = new ArrayList<Item_Resultados>();
        abrirbdsololectura5(c);
        Cursor c2=null;
        try{
            c2 =
                    dbsolo5.query("Resultados",
                            new String[]{"idequipo", "numdeporte", "numjornada", "fechapartido", "lugarpartido", "descripcionpartido", "localovisitante", "nombreequipovisitante", "puntuacionequipolocal", "puntuacionequipovisitante"},
                            "idequipo=?",
                            new String[]{String.valueOf(idequipo)},
                            null,
                            null,
                            "numjornada DESC");
            if(c2.moveToFirst()){
                do{
                    Item_Resultados item = new Item_Resultados(c2.getInt(0), c2.getInt(1), c2.getInt(2), c2.getString(3), c2.getString(4), c2.getString(5), c2.getInt(6), getNombreEquipoLocal5(c2.getInt(0)), c2.getString(7), c2.getInt(8), c2.getInt(9));
                    rowItemsResultados.add(item);
                }while(c2.moveToNext());
            }

        }finally{
            c2.close();
            dbsolo5.close();
        }

        if(rowItemsResultados.size()>0) {
            int ihasta;
            if (solounelemento) {
                ihasta = 1;
            } else {
                ihasta = rowItemsResultados.size();
            }
            for (int i = 0; i < ihasta; i++) {
                rowItemsResultadosdevolver.add(rowItemsResultados.get(i));
            }
        }

        return rowItemsResultadosdevolver;
    }

    /**
     * For each team of the sport, keeps its latest result when that result falls within the last
     * numdiasdevueltos days. dbsolo4 is opened and closed for the team list, then dbsolo5 once per
     * team.
     */
    public static List<Item_Resultados> getrowItemsResultadosUltimasJornadas(Context c, int numdeporte, int numdiasdevueltos){
        List<Item_Resultados> rowItemsResultados = new ArrayList<Item_Resultados>();
        List<Item_Equipos_Deportes> rowItemsEquiposDeporteEspecifico = getrowItemsEquiposDeporteEspecifico(c, numdeporte);

        List<Item_Resultados> rowItemsResultadostemp = new ArrayList<Item_Resultados>();

        for(int i=0; i<rowItemsEquiposDeporteEspecifico.size(); i++){
            rowItemsResultadostemp.clear();
            Log.i("1", "1");
            rowItemsResultadostemp = getrowItemsResultadosPorEquipoJornadasOrdenadas(c, rowItemsEquiposDeporteEspecifico.get(i).getidequipolist(), 0);
            Log.i("1", "2");
            if(rowItemsResultadostemp.size()>0){
                Log.i("1", "3");
                // Only the team's latest result is tested; older ones would lie even further back.
                if(resultadoenperiodoactivo(c,rowItemsResultadostemp.get(0).getfechapartidolist(),numdiasdevueltos)){
                    Log.i("1", "4");
                    rowItemsResultados.add(rowItemsResultadostemp.get(0));
                }
            }
        }

        return rowItemsResultados;
    }

    /**
     * True when the stamp lies strictly between numdiasdevueltos days ago and now, to the second.
     * For example, with 7 days, 2 days ago gives 172800 seconds, inside (0, 604800), so true; 8
     * days ago or any future time gives false.
     */
    private static boolean resultadoenperiodoactivo(Context context, String timestamp, int numdiasdevueltos){
        boolean respuesta=false;

        if(!timestamp.equals("0000-00-00 00:00:00")){
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date convertedDate = new Date();
            try {
                convertedDate = dateFormat.parse(timestamp);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Time today = new Time(Time.getCurrentTimezone());
            today.setToNow();
            Time fechaguardada = new Time(Time.getCurrentTimezone());
            fechaguardada.set(convertedDate.getTime());

            Log.i("fechaguardada", String.valueOf(fechaguardada.month));
            Log.i("today", String.valueOf(today.month));

            Calendar fechaInicio = new GregorianCalendar();
            fechaInicio.set(today.year, today.month, today.monthDay, today.hour, today.minute, today.second);

            Calendar fechaFin = new GregorianCalendar();
            fechaFin.set(fechaguardada.year, fechaguardada.month, fechaguardada.monthDay, fechaguardada.hour, fechaguardada.minute, fechaguardada.second);

            Calendar ca = Calendar.getInstance();

            long fechaInicioMs = fechaInicio.getTime().getTime();
            long fechaFinMs = fechaFin.getTime().getTime();
            // Now minus the stored time, so past stamps give a positive difference.
            long diferenciaMs = fechaInicioMs - fechaFinMs;
            ca.setTimeInMillis(diferenciaMs);
            Log.i("dif", String.valueOf(ca.getTimeInMillis()/1000));

            int ndias=60*60*24*numdiasdevueltos; // numero de segundos por días definidos

            if(ca.getTimeInMillis()/1000<ndias && ca.getTimeInMillis()/1000>0){
                respuesta=true;
            }

        }


        return respuesta;
    }

    /**
     * Blocking request for one team's league table, using retornoJSON and posting the club and
     * team ids; the result field is not checked. Team names come from the local EquiposDeportes
     * table and are empty for unknown teams. On any exception it returns the rows parsed so far.
     */
    public static List<Item_Clasificacion> getrowItemsClasificacionPorEquipo(Context context, int idequipobuscar){
        List<Item_Clasificacion> rowItemsClasificacion = new ArrayList<Item_Clasificacion>();

        JSONObject respuestaJSON = new JSONObject();
        ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>(1);
        pairs.add(new BasicNameValuePair("idclub", String.valueOf(context.getString(R.string.IDWebApp))));
        pairs.add(new BasicNameValuePair("idequipo", String.valueOf(idequipobuscar)));
        DataSourcePadre data = new DataSourcePadre(context);
        try {
            respuestaJSON = data.retornoJSON(sDireccionClasificacion, pairs);

                if (respuestaJSON != null) {
                    // dbsolo4 stays open across the loop so getNombreEquipoLocal4 can query it.
                    abrirbdsololectura4(context);
                    for (int i = 0; i < respuestaJSON.getJSONArray("data").length(); i++) {
                        //accedo por cada elemento
                        JSONObject objSon = new JSONObject();
                        objSon = respuestaJSON.getJSONArray("data").getJSONObject(i); //accedo por objeto

                        int idequipo = objSon.getInt("idequipo");
                        int numdeporte = objSon.getInt("numdeporte");
                        int esprincipal=objSon.getInt("esprincipal");
                        String nombreequipo = getNombreEquipoLocal4(idequipo);
                        int posclasificacion = objSon.getInt("posclasificacion");
                        int puntosequipo = objSon.getInt("puntosequipo");
                        int partidosjugados = objSon.getInt("partidosjugados");
                        int partidosganados = objSon.getInt("partidosganados");
                        int partidosempatados = objSon.getInt("partidosempatados");
                        int partidosperdidos = objSon.getInt("partidosperdidos");
                        int golesafavor = objSon.getInt("golesafavor");
                        int golesencontra = objSon.getInt("golesencontra");

                        Item_Clasificacion item = new Item_Clasificacion(idequipo,numdeporte,esprincipal,nombreequipo,posclasificacion,puntosequipo,partidosjugados,partidosganados,partidosempatados,partidosperdidos,golesafavor,golesencontra);

                        rowItemsClasificacion.add(item);

                    }
                    dbsolo4.close();
                }


        }
        catch (Exception e) {
            e.printStackTrace();
            // On failure the handle is closed only if it was opened and is still open.
            if (dbsolo4 != null && dbsolo4.isOpen()) dbsolo4.close();
        }

        return rowItemsClasificacion;
    }


    /**
     * Inserts or renames a notification row keyed by idcatoequipo in the table chosen by nummodo.
     * New rows start enabled, and existing rows keep their on/off value. Precondition: db is open;
     * modes other than 1 to 3 do nothing.
     */
    private static void comprobaryguardarnotif(Context c, int nummodo, int numdeporte, int idcatoequipo, String nombreequipo){
        String nombrenotifequipo="";
        switch(nummodo) {
            //case 1: 1 Mensajes
            case 1:

                if(getsiexistenotif(c,nummodo,idcatoequipo)) {
                    actualizarnombrenotific(nummodo, idcatoequipo, getNombreDeporte(c, idcatoequipo));
                } else {
                    guardarnotific(nummodo, idcatoequipo, getNombreDeporte(c, idcatoequipo));
                }
                break;
            //case 2: 2 Próximos Partidos
            case 2:

                if(getsiexistenotif(c,nummodo,idcatoequipo)) {
                    actualizarnombrenotific(nummodo, idcatoequipo, getNombreDeporte(c, idcatoequipo));
                } else {
                    guardarnotific(nummodo, idcatoequipo, getNombreDeporte(c, idcatoequipo));
                }
                break;
            //case 3: 3 Resultados
            case 3:
                // Result rows are named "<sport name> - <team name>", while modes 1 and 2 use the
                // sport name alone.
                nombrenotifequipo=getNombreDeporte(c,numdeporte)+" - "+nombreequipo;
                if(getsiexistenotif(c,nummodo,idcatoequipo)) {
                    actualizarnombrenotific(nummodo,idcatoequipo,nombrenotifequipo);
                } else {
                    guardarnotific(nummodo,idcatoequipo,nombrenotifequipo);
                }
                break;
        }
    }

    /**
     * Reports whether a notification row exists for this id, through its own dbsolo3 handle. It
     * expects nummodo 1, 2 or 3, the only values that set a cursor.
     */
    public static boolean getsiexistenotif(Context c, int nummodo, int idcatoequipo){
        Cursor c2=null;
        boolean respuesta=false;

        abrirbdsololectura3(c);

        try{
            switch(nummodo) {
                //case 1: 1 Mensajes
                case 1:
                    c2 =
                            dbsolo3.query("NotificacionesMensajes",
                                    new String[]{"valactodes"},
                                    "idtipos=?",
                                    new String[]{String.valueOf(idcatoequipo)},
                                    null,
                                    null,
                                    null);
                    break;
                //case 2: 2 Próximos Partidos
                case 2:
                    c2 =
                            dbsolo3.query("NotificacionesProxPartidos",
                                    new String[]{"valactodes"},
                                    "idtipos=?",
                                    new String[]{String.valueOf(idcatoequipo)},
                                    null,
                                    null,
                                    null);
                    break;
                //case 3: 3 Resultados
                case 3:
                    c2 =
                            dbsolo3.query("NotificacionesResultados",
                                    new String[]{"valactodes"},
                                    "idtipos=?",
                                    new String[]{String.valueOf(idcatoequipo)},
                                    null,
                                    null,
                                    null);
                    break;
            }
            // Any count above zero means the row exists, duplicates included.
            if(c2.getCount()==0) respuesta=false; else respuesta=true;
        }finally{
            c2.close();
            dbsolo3.close();
        }
        return respuesta;


    }

    /**
     * Precondition: db is open. Renames every row with this id and leaves valactodes unchanged.
     */
    private static void actualizarnombrenotific(int nummodo, int idcatoequipo, String nombre){
        ContentValues cv =new ContentValues();
        cv.put("nombre", nombre);
        String[] args = new String[]{String.valueOf(idcatoequipo)};
        switch(nummodo) {
            //case 1: 1 Mensajes
            case 1:
                db.update("NotificacionesMensajes", cv, "idtipos=?", args);
                break;
            //case 2: 2 Próximos Partidos
            case 2:
                db.update("NotificacionesProxPartidos", cv, "idtipos=?", args);
                break;
            //case 3: 3 Resultados
            case 3:
                db.update("NotificacionesResultados", cv, "idtipos=?", args);
                break;
        }
    }

    /**
     * Precondition: db is open. New rows get valactodes 1, which getestanotifactivada reads as
     * enabled.
     */
    private static void guardarnotific(int nummodo, int idcatoequipo, String nombre){
        ContentValues cv =new ContentValues();
        cv.put("idtipos", idcatoequipo);
        cv.put("nombre", nombre);
        cv.put("valactodes", 1);
        switch(nummodo) {
            //case 1: 1 Mensajes
            case 1:
                db.insert("NotificacionesMensajes", null, cv);
                break;
            //case 2: 2 Próximos Partidos
            case 2:
                db.insert("NotificacionesProxPartidos", null, cv);
                break;
            //case 3: 3 Resultados
            case 3:
                db.insert("NotificacionesResultados", null, cv);
                break;
        }

    }

    /**
     * Mode 1 deletes the message and fixture rows of a sport no longer in Deportes, mode 3 the
     * result row of a team no longer in EquiposDeportes, and mode 2 nothing. Existence is checked
     * through dbsolo3 while db is open for the deletes.
     */
    private static void borrarnotifantiguas(Context c, int nummodo, int idcatoequipo){
        switch(nummodo) {
            //case 1: 1 Mensajes
            case 1:
                if(!getSiExisteDeporte(c,idcatoequipo)) {
                    String[] args = new String[]{String.valueOf(idcatoequipo)};
                    db.delete("NotificacionesMensajes", "idtipos=?", args);
                    db.delete("NotificacionesProxPartidos", "idtipos=?", args);
                }
                break;
            //case 2: 2 Próximos Partidos
            case 2:
                break;
            //case 3: 3 Resultados
            case 3:
                if(!getSiExisteEquipo(c, idcatoequipo)) {
                    String[] args = new String[]{String.valueOf(idcatoequipo)};
                    db.delete("NotificacionesResultados", "idtipos=?", args);
                }
                break;
        }
    }

    /**
     * Returns the name of the first result notification row with this id, or an empty string when
     * there is none.
     */
    public static String getNombreNotifResultado(Context c, int idnotif){
        String respuesta="";
        abrirbdsololectura5(c);
        Cursor c2=null;
        try{
            c2 =
                    dbsolo5.query("NotificacionesResultados",
                            new String[]{"nombre"},
                            "idtipos=?",
                            new String[]{String.valueOf(idnotif)},
                            null,
                            null,
                            null);
            if(c2.moveToFirst()){
                respuesta=c2.getString(0);
            }
        }finally{
            c2.close();
            dbsolo5.close();
        }
        return respuesta;


    }

    /**
     * Reports whether Deportes holds this sport id, through dbsolo3.
     */
    public static boolean getSiExisteDeporte(Context c, int numdeporte){
        Cursor c2=null;
        boolean respuesta=false;

        abrirbdsololectura3(c);

        try{
            c2 =
                    dbsolo3.query("Deportes",
                            new String[]{"iddeporte"},
                            "iddeporte=?",
                            new String[]{String.valueOf(numdeporte)},
                            null,
                            null,
                            null);
            if(c2.moveToFirst()){
                respuesta=true;
            }

        }finally{
            c2.close();
            dbsolo3.close();
        }
        return respuesta;


    }

    /**
     * The value passed as numdeporte is matched against the idequipo column of EquiposDeportes.
     */
    public static boolean getSiExisteEquipo(Context c, int numdeporte){
        Cursor c2=null;
        boolean respuesta=false;

        abrirbdsololectura3(c);

        try{
            c2 =
                    dbsolo3.query("EquiposDeportes",
                            new String[]{"idequipo"},
                            "idequipo=?",
                            new String[]{String.valueOf(numdeporte)},
                            null,
                            null,
                            null);
            if(c2.moveToFirst()){
                respuesta=true;
            }

        }finally{
            c2.close();
            dbsolo3.close();
        }
        return respuesta;


    }

    /**
     * Lists every row of the table chosen by tipo, 1 to 3 as elsewhere, as id, name and on/off
     * value, in table order.
     */
    public static List<Item_Notificaciones> getrowItemsNotificaciones(Context c, int tipo){
        List<Item_Notificaciones> rowItemsNotif = new ArrayList<Item_Notificaciones>();
        abrirbdsololectura3(c);
        Cursor c2=null;
        try{
            switch(tipo){
                case 1:
                    c2 =
                            dbsolo3.query("NotificacionesMensajes",
                                    new String[]{"idtipos", "nombre", "valactodes"},
                                    null,
                                    null,
                                    null,
                                    null,
                                    null);
                    break;
                case 2:
                    c2 =
                            dbsolo3.query("NotificacionesProxPartidos",
                                    new String[]{"idtipos", "nombre", "valactodes"},
                                    null,
                                    null,
                                    null,
                                    null,
                                    null);
                    break;
                case 3:
                    c2 =
                            dbsolo3.query("NotificacionesResultados",
                                    new String[]{"idtipos", "nombre", "valactodes"},
                                    null,
                                    null,
                                    null,
                                    null,
                                    null);
                    break;
            }
            if(c2.moveToFirst()){
                do{
                    Item_Notificaciones item = new Item_Notificaciones(c2.getInt(0), c2.getString(1), c2.getInt(2));
                    rowItemsNotif.add(item);
                }while(c2.moveToNext());
            }

        }finally{
            c2.close();
            dbsolo3.close();
        }

        return rowItemsNotif;
    }

    /**
     * Writes each item's valactodes into the row with its idtipos in the table chosen by nummodo.
     * An empty list opens nothing, and items without a row change nothing.
     */
    public static synchronized void actualizarnotif(Context c, int nummodo, List<Item_Notificaciones> rowItemsNotifActualizar){
        if(rowItemsNotifActualizar.size()>0) {

            abrirbd(c);

            for (int i = 0; i < rowItemsNotifActualizar.size(); i++) {
                int actodes = rowItemsNotifActualizar.get(i).getvalactodeslist();
                int idcatoequipo = rowItemsNotifActualizar.get(i).getidtiposlist();
                ContentValues cv = new ContentValues();
                cv.put("valactodes", actodes);
                String[] args = new String[]{String.valueOf(idcatoequipo)};
                switch (nummodo) {
                    case 1:
                        db.update("NotificacionesMensajes", cv, "idtipos=?", args);
                        break;
                    case 2:
                        db.update("NotificacionesProxPartidos", cv, "idtipos=?", args);
                        break;
                    case 3:
                        db.update("NotificacionesResultados", cv, "idtipos=?", args);
                        break;
                }
            }
            db.close();

        }

    }

    /**
     * True when the stored valactodes is 1. For mode 1 with id 0, the notifmensajesgenerales
     * preference (default true) is read first; a row with value 1 still makes it true, but another
     * value does not turn it false.
     */
    public static boolean getestanotifactivada(Context c, int nummodo, int idcatoequipo){
        Cursor c2=null;
        boolean respuesta=false;

        abrirbdsololectura4(c);
        try{
            switch(nummodo) {
                //case 1: 1 Mensajes
                case 1:

                    c2 =
                            dbsolo4.query("NotificacionesMensajes",
                                    new String[]{"valactodes"},
                                    "idtipos=?",
                                    new String[]{String.valueOf(idcatoequipo)},
                                    null,
                                    null,
                                    null);

                    if(idcatoequipo==0){
                        SharedPreferences prefs = c.getSharedPreferences("preferen", Context.MODE_PRIVATE);
                        respuesta = prefs.getBoolean("notifmensajesgenerales", true);
                    }
                    break;
                //case 2: 2 Próximos Partidos
                case 2:
                    c2 =
                            dbsolo4.query("NotificacionesProxPartidos",
                                    new String[]{"valactodes"},
                                    "idtipos=?",
                                    new String[]{String.valueOf(idcatoequipo)},
                                    null,
                                    null,
                                    null);
                    break;
                //case 3: 3 Resultados
                case 3:
                    c2 =
                            dbsolo4.query("NotificacionesResultados",
                                    new String[]{"valactodes"},
                                    "idtipos=?",
                                    new String[]{String.valueOf(idcatoequipo)},
                                    null,
                                    null,
                                    null);
                    break;
            }
            if(c2.moveToFirst()){
                if(c2.getInt(0)==1) respuesta=true;
            }
        }finally{
            c2.close();
            dbsolo4.close();
        }
        return respuesta;


    }

    /**
     * True when an active network exists and is connected or connecting; with no active network it
     * returns false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * The notification id puts "1" before the sport id, so sport 3 gives 13 and general messages
     * give 10. One notification per sport is replaced on repeat, and the same number as request
     * code keeps each sport's PendingIntent extras apart.
     */
    public static void sonarnotificacionMensajes(Context c, int idnotiftemp){
        String idnotiftxt="1"+idnotiftemp;
        int idnotif = Integer.parseInt(idnotiftxt);

        NotificationCompat.Builder mBuilder;

        String tituloprincipal=c.getString(R.string.nuevomensaje);
        // Id 0 stands for general messages and gets no sport suffix.
        if(idnotiftemp!=0) tituloprincipal=tituloprincipal+" de "+getNombreDeporte(c, idnotiftemp);

        // The cast requires ic_launcher to resolve to a BitmapDrawable.
        Bitmap icon = ((BitmapDrawable) c.getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();

        Uri notificationsoun = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        prefsacti = PreferenceManager.getDefaultSharedPreferences(c);
        boolean vibraact= prefsacti.getBoolean("valnotifvibracion", true);
        long[] vibrate;
        // Pattern of delay, on, off, on in milliseconds: no delay, buzz 100, pause 200, buzz 300.
        // With vibration off, the single 0 gives no buzz.
        if(vibraact) {
            vibrate = new long[] {0, 100, 200, 300 };
        } else {
            vibrate = new long[] {0 };
        }

        mBuilder = new NotificationCompat.Builder(c)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setLargeIcon(icon)
                .setContentTitle(tituloprincipal)
                .setContentText(c.getString(R.string.app_name))
                .setTicker(c.getString(R.string.mensajede))
                .setLights(Color.MAGENTA, 500, 500)
                .setSound(notificationsoun, AudioManager.STREAM_SYSTEM)
                .setVibrate(vibrate);

        Intent notIntent = new Intent(c, Pantalla_Mensajes.class);
        notIntent.putExtra("es.aldatec.cdmaristasbadajoz.NUMDEP", idnotiftemp);
        PendingIntent contIntent = PendingIntent.getActivity(
                c, idnotif, notIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        mBuilder.setContentIntent(contIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.notify(idnotif, mBuilder.build());

    }

    /**
     * Prefix "2" for fixtures, so sport 3 gives 23. For non-negative ids the leading digit keeps
     * the three notification kinds apart.
     */
    public static void sonarnotificacionProxPartidos(Context c, int idnotiftemp){
        String idnotiftxt="2"+idnotiftemp;
        int idnotif = Integer.parseInt(idnotiftxt);

        NotificationCompat.Builder mBuilder;

            String tituloprincipal=c.getString(R.string.nuevoshorarios);
            if(idnotiftemp!=0) tituloprincipal=tituloprincipal+" de "+Definiciones.getNombreDeporte(c, idnotiftemp);


        Bitmap icon = ((BitmapDrawable) c.getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();

        Uri notificationsoun = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        prefsacti = PreferenceManager.getDefaultSharedPreferences(c);
        boolean vibraact= prefsacti.getBoolean("valnotifvibracion", true);
        long[] vibrate;
        if(vibraact) {
            vibrate = new long[] {0, 100, 200, 300 };
        } else {
            vibrate = new long[] {0 };
        }

        mBuilder = new NotificationCompat.Builder(c)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setLargeIcon(icon)
                .setContentTitle(tituloprincipal)
                .setContentText(c.getString(R.string.app_name))
                .setTicker(c.getString(R.string.horariosclub))
                .setLights(Color.MAGENTA, 500, 500)
                .setSound(notificationsoun, AudioManager.STREAM_SYSTEM)
                .setVibrate(vibrate);

        Intent notIntent = new Intent(c, Pantalla_Prox_Partidos.class);
        notIntent.putExtra("es.aldatec.cdmaristasbadajoz.NUMDEPORTE", idnotiftemp);
        // The screen receives a zero stamp and ACTUALIZARAHORA 1 along with the sport id.
        notIntent.putExtra("es.aldatec.cdmaristasbadajoz.FECHAACTUALIZACION", "0");
        notIntent.putExtra("es.aldatec.cdmaristasbadajoz.ACTUALIZARAHORA", 1);
        PendingIntent contIntent = PendingIntent.getActivity(
                c, idnotif, notIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        mBuilder.setContentIntent(contIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.notify(idnotif, mBuilder.build());

    }

    /**
     * Here idnotiftemp is a team id: the title is that team's result notification name, and
     * numdeporte goes to the screen. Team 41 gives notification id 341, and id 0 leaves the title
     * empty.
     */
    public static void sonarnotificacionResultados(Context c, int numdeporte, int idnotiftemp){
        Log.i("notif", "resultado");
        String idnotiftxt="3"+idnotiftemp;
        int idnotif = Integer.parseInt(idnotiftxt);

        NotificationCompat.Builder mBuilder;

        String tituloprincipal="";
        if(idnotiftemp!=0) tituloprincipal=getNombreNotifResultado(c, idnotiftemp);

        Bitmap icon = ((BitmapDrawable) c.getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();

        Uri notificationsoun = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        prefsacti = PreferenceManager.getDefaultSharedPreferences(c);
        boolean vibraact= prefsacti.getBoolean("valnotifvibracion", true);
        long[] vibrate;
        if(vibraact) {
            vibrate = new long[] {0, 100, 200, 300 };
        } else {
            vibrate = new long[] {0 };
        }

        mBuilder = new NotificationCompat.Builder(c)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setLargeIcon(icon)
                .setContentTitle(tituloprincipal)
                .setContentText(c.getString(R.string.resultadosclub))
                .setTicker(c.getString(R.string.resultadosclub))
                .setLights(Color.MAGENTA, 500, 500)
                .setSound(notificationsoun, AudioManager.STREAM_SYSTEM)
                .setVibrate(vibrate);

        Intent notIntent = new Intent(c, Pantalla_Resultados_VariosEquipos.class);
        notIntent.putExtra("es.aldatec.cdmaristasbadajoz.NUMDEPORTE", numdeporte);
        notIntent.putExtra("es.aldatec.cdmaristasbadajoz.ACTUALIZACIONRESULTADOS", "0");
        notIntent.putExtra("es.aldatec.cdmaristasbadajoz.ACTUALIZARAHORA", 1);
        PendingIntent contIntent = PendingIntent.getActivity(
                c, idnotif, notIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        mBuilder.setContentIntent(contIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.notify(idnotif, mBuilder.build());

    }

    /**
     * Counts 0 to 4 get their own mail icon. Every other count, including 5 and above and
     * negatives, gets the generic new-mail icon.
     */
    public static int getResIconNumMensajesNuevos(int numnuevos){
        int numdev=R.drawable.ic_email_blanco;
        switch(numnuevos){
            case 0:
                numdev=R.drawable.ic_email_blanco;
                break;
            case 1:
                numdev=R.drawable.ic_email_blanco_nuevo1;
                break;
            case 2:
                numdev=R.drawable.ic_email_blanco_nuevo2;
                break;
            case 3:
                numdev=R.drawable.ic_email_blanco_nuevo3;
                break;
            case 4:
                numdev=R.drawable.ic_email_blanco_nuevo4;
                break;
            default:
                numdev=R.drawable.ic_email_blanco_nuevo;
                break;
        }


        return numdev;
    }



}
