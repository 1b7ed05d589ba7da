package es.aldatec.cdmaristasbadajoz;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's SQLite database and creates every table Definiciones reads, so the screens can
 * query them before the first sync. The syncs of Deportes, EquiposDeportes, ProximosPartidos and
 * Resultados drop and recreate their own tables with the same columns.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String NOMBREBD = "cdmaristasbadajoz.db";
	private static final int VERSIONBD = 1;

	public DataBaseHelper(Context context) {
		super(context, NOMBREBD, null, VERSIONBD);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE Mensajes (_id INTEGER PRIMARY KEY AUTOINCREMENT, idmensaje INTEGER, leidomensaje INTEGER, "
				+ "numdeporte INTEGER, idequipo INTEGER, fechamensaje TEXT, textomensaje TEXT);");
		db.execSQL("CREATE TABLE Publicidad (_id INTEGER PRIMARY KEY AUTOINCREMENT, idpublicidad INTEGER, espubliprincipal INTEGER, "
				+ "urlimagen TEXT, nombreempresa TEXT, direccionempresa TEXT, telefonoempresa INTEGER, emailempresa TEXT, "
				+ "webempresa TEXT, twitterempresa TEXT, facebookempresa TEXT, textopublicidad TEXT);");
		db.execSQL("CREATE TABLE Deportes (_id INTEGER PRIMARY KEY AUTOINCREMENT, iddeporte INTEGER, hayproxpartidos INTEGER, "
				+ "hayresultados INTEGER, hayhistoricoresultados INTEGER, numjornadaultima INTEGER, "
				+ "actualizacionproxpartidos TEXT, actualizacionresultados TEXT);");
		db.execSQL("CREATE TABLE EquiposDeportes (_id INTEGER PRIMARY KEY AUTOINCREMENT, idequipo INTEGER, numdeporte INTEGER, "
				+ "nombreequipo TEXT, rutafotografia TEXT, nombreentrenador TEXT, hayclasificacion INTEGER, clasificacionhaygoles INTEGER, "
				+ "actualizacionproxpartidos TEXT, actualizacionresultados TEXT, actualizacionclasificacion TEXT);");
		db.execSQL("CREATE TABLE ProximosPartidos (_id INTEGER PRIMARY KEY AUTOINCREMENT, idequipo INTEGER, numdeporte INTEGER, "
				+ "fechapartido TEXT, lugarpartido TEXT, descripcionpartido TEXT, localovisitante INTEGER, nombreequipovisitante TEXT);");
		db.execSQL("CREATE TABLE Resultados (_id INTEGER PRIMARY KEY AUTOINCREMENT, idequipo INTEGER, numdeporte INTEGER, "
				+ "numjornada INTEGER, fechapartido TEXT, lugarpartido TEXT, descripcionpartido TEXT, localovisitante INTEGER, "
				+ "nombreequipovisitante TEXT, puntuacionequipolocal INTEGER, puntuacionequipovisitante INTEGER);");
		// One table of on/off settings per kind: messages and fixtures keyed by sport id, results
		// by team id.
		for (String tabla : new String[]{"NotificacionesMensajes", "NotificacionesProxPartidos", "NotificacionesResultados"}) {
			db.execSQL("CREATE TABLE " + tabla + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, idtipos INTEGER, nombre TEXT, valactodes INTEGER);");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
