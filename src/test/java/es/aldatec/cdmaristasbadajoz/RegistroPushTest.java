/*
 * Checks push registration at app start. The code kept under registration_id in the Splash_Inicio
 * preferences must appear, in quotes, in the JSON the test server lists. A second start must reuse
 * the stored code. Lowering the stored appVersion to 0 must make the next start obtain a new code
 * and remove the old one from the server.
 */
package es.aldatec.cdmaristasbadajoz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegistroPushTest {

    private final SharedPreferences registro = RuntimeEnvironment.getApplication().getSharedPreferences("Splash_Inicio", Context.MODE_PRIVATE);

    /** The push codes the replacement server holds, as JSON. */
    private static String codigosDelServidor() throws Exception {
        // Reads the whole reply as one token: the \A delimiter matches only at the start of input,
        // so next() returns everything. An empty body gives an empty string.
        InputStream entrada = new URL("http://www.app-server.example/push/codes").openStream();
        Scanner lector = new Scanner(entrada, "UTF-8").useDelimiter("\\A");
        String codigos = lector.hasNext() ? lector.next() : "";
        entrada.close();
        return codigos;
    }

    /** Starts the app, whose registration tasks are done when it opens MainActivity. */
    private String arrancarYRegistrar() throws Exception {
        SplashInicioTest.arrancar();
        String codigo = registro.getString("registration_id", "");
        // The quotes make the search match the code as a complete JSON string.
        assertTrue(codigosDelServidor().contains("\"" + codigo + "\""));
        return codigo;
    }

    @Test
    public void registersOnceAndSendsTheCodeToTheServer() throws Exception {
        String codigo = arrancarYRegistrar();
        assertTrue(codigo.startsWith("reg-"));

        assertEquals(codigo, arrancarYRegistrar());
    }

    @Test
    public void afterAnUpgradeTheNewCodeReplacesTheOldOnTheServer() throws Exception {
        String antiguo = arrancarYRegistrar();
        // commit() writes synchronously, so the next start already sees version 0.
        registro.edit().putInt("appVersion", 0).commit();

        String nuevo = arrancarYRegistrar();
        assertFalse(antiguo.equals(nuevo));
        assertFalse(codigosDelServidor().contains("\"" + antiguo + "\""));
    }
}
