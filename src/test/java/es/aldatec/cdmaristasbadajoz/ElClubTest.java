/*
 * Drives the club screen in Robolectric. A tap on its picture must start the full-screen image
 * screen showing the club drawable, and each of the three social buttons must start the
 * social-network screen, whose text and link come from the matching pair of string resources.
 */
package es.aldatec.cdmaristasbadajoz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ElClubTest {

    @Test
    public void clubImageOpensFullScreenAndEachSocialPageOpensItsLink() {
        Pantalla_El_Club club = Robolectric.buildActivity(Pantalla_El_Club.class).setup().get();
        club.findViewById(R.id.imageelclub).performClick();
        // Robolectric only records a started Intent and launches nothing, so the Intent is passed
        // to a second controller to build the screen it names.
        Intent completa = shadowOf(club).getNextStartedActivity();
        Pantalla_InfoEquipo_ImageFull_FromResource imagen = Robolectric.buildActivity(Pantalla_InfoEquipo_ImageFull_FromResource.class, completa).setup().get();
        // getCreatedFromResId on the drawable's shadow tells which resource the image was loaded
        // from.
        assertEquals(R.drawable.ima_el_club, shadowOf(((ImageView) imagen.findViewById(R.id.imagefull)).getDrawable()).getCreatedFromResId());

        // botones and textos are parallel arrays: textos[i] holds the expected label and then the
        // expected link for botones[i], so their order must match.
        int[] botones = {R.id.imagebotontwitter, R.id.imagebotonfacebook, R.id.imagebotonemail};
        int[][] textos = {{R.string.elclubtwitter1, R.string.elclubtwitter2}, {R.string.elclubfacebook1, R.string.elclubfacebook2},
                {R.string.elclubemail1, R.string.elclubemail2}};
        for (int i = 0; i < botones.length; i++) {
            club.findViewById(botones[i]).performClick();
            Pantalla_Elclub_Redessoc red = Robolectric.buildActivity(Pantalla_Elclub_Redessoc.class, shadowOf(club).getNextStartedActivity()).setup().get();
            assertEquals(red.getString(textos[i][0]), ((TextView) red.findViewById(R.id.imageelclubredestexto)).getText().toString());
            red.findViewById(R.id.linearredessoctodo).performClick();
            Intent enlace = shadowOf(red).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, enlace.getAction());
            assertEquals(red.getString(textos[i][1]), enlace.getDataString());
        }
    }
}
