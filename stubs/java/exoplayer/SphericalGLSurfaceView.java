// Stand-in, compile-only: ExoPlayer's SphericalGLSurfaceView with its private surface fields, reached
// only from the library code kept in app.dispatch.DispatchTask and app.player.MessageDeliveryTask.
package exoplayer;

import java.util.concurrent.CopyOnWriteArrayList;

public class SphericalGLSurfaceView {
    public android.view.Surface surface;
    public android.graphics.SurfaceTexture surfaceTexture;
    public CopyOnWriteArrayList videoSurfaceListeners;
}
