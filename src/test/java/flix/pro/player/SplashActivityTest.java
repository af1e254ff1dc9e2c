package flix.pro.player;

import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import flix.pro.player.apps.XtreamPlayerAPP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void applicationStarts() {
        assertSame(RuntimeEnvironment.getApplication(), XtreamPlayerAPP.getInstance());
    }
}
