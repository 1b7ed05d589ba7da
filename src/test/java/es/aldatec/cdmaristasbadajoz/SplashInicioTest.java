package es.aldatec.cdmaristasbadajoz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashInicioTest {

    @Test
    public void opensMainActivityAfterItsDelay() throws Exception {
        Splash_Inicio splash = Robolectric.buildActivity(Splash_Inicio.class).setup().get();
        final ShadowActivity sombra = shadowOf(splash);
        Esperas.hasta(() -> sombra.peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), sombra.getNextStartedActivity().getComponent().getClassName());
    }
}
