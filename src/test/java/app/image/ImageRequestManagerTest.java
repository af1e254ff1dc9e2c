/*
 * Robolectric test that asks Glide for the application context's request manager. It checks that
 * this manager is the app's ImageRequestManager and that its loadUrl returns an
 * ImageRequestBuilder.
 */
package app.image;

import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Posters, logos and QR codes: the screens cast Glide's request manager to ImageRequestManager, so
 * Glide must hand out the app's generated one (otherwise PlayerHelper.loadImage silently shows only
 * placeholders).
 */
@RunWith(RobolectricTestRunner.class)
public class ImageRequestManagerTest {

    @Test
    public void glideHandsOutTheAppRequestManager() {
        Object manager = Glide.with(RuntimeEnvironment.getApplication());
        assertTrue(manager instanceof ImageRequestManager);
        // Only the type of the returned builder is asserted.
        assertTrue(((ImageRequestManager) manager).loadUrl("http://127.0.0.1/poster.png") instanceof ImageRequestBuilder);
    }
}
