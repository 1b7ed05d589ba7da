package es.aldatec.cdmaristasbadajoz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SincronizacionTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private List<Integer> deportes() {
        List<Integer> ids = new ArrayList<Integer>();
        for (Item_Deportes d : Definiciones.getrowItemsDeportes(app)) ids.add(d.getiddeportelist());
        return ids;
    }

    @Test
    public void syncsFillEveryTableAndBroadcast() throws Exception {
        Datos.sincronizar(app);

        assertEquals("[1, 2, 6]", deportes().toString());
        assertEquals(2, Definiciones.getrowItemsEquiposDeporteEspecifico(app, 1).size());
        assertEquals(4, Definiciones.getrowItemsMensajesTodos(app).size());
        assertEquals(1, Definiciones.cuantosmensajesnuevosPorDeportes(app, 0));
        assertEquals(3, Definiciones.getrowItemsPublicidad(app).size());
        assertTrue(new File(app.getCacheDir(), "31").exists());
        List<Item_ProxPartidos_Equipos> proximos = Definiciones.getrowItemsProxPartidosPorDeporte(app, 1);
        assertEquals(2, proximos.size());
        assertEquals("Alevín A", proximos.get(0).getnombreequipolocallist());
        assertEquals(2, Definiciones.getrowItemsResultadosPorDeporte(app, 1, 3).size());
        assertEquals(3, Definiciones.getrowItemsNotificaciones(app, 1).size());
        assertEquals(3, Definiciones.getrowItemsNotificaciones(app, 2).size());
        assertEquals("Fútbol - Alevín A", Definiciones.getNombreNotifResultado(app, 11));

        List<String> acciones = new ArrayList<String>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) acciones.add(i.getAction());
        assertTrue(acciones.containsAll(java.util.Arrays.asList(Definiciones.INS_DEPORTES, Definiciones.INS_MENSAJES,
                Definiciones.INS_NUEVO_PROX_PARTIDO, Definiciones.INS_NUEVO_RESULTADO, Definiciones.INS_PUBLICIDAD)));
    }

    @Test
    public void nothingForTheClubEmptiesTheSyncedTables() throws Exception {
        Datos.sincronizar(app);
        Datos.sincronizar(Datos.otroClub(app));

        assertEquals(0, deportes().size());
        assertEquals(0, Definiciones.getCuantosEquiposDeporte(app));
        assertEquals(0, Definiciones.getrowItemsMensajesTodos(app).size());
        assertEquals(0, Definiciones.getrowItemsPublicidad(app).size());
        assertEquals(0, Definiciones.getrowItemsProxPartidosPorDeporte(app, 1).size());
        assertEquals(0, Definiciones.getrowItemsResultadosPorDeporte(app, 1, 3).size());
    }

    @Test
    public void offlineLeavesTheTablesAsTheyWere() throws Exception {
        Datos.sincronizar(app);
        Datos.sinRed();
        Datos.sincronizar(app);

        assertEquals("[1, 2, 6]", deportes().toString());
        assertEquals(4, Definiciones.getrowItemsMensajesTodos(app).size());
        assertEquals(3, Definiciones.getrowItemsPublicidad(app).size());
        assertEquals(2, Definiciones.getrowItemsProxPartidosPorDeporte(app, 1).size());
    }
}
