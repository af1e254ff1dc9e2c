// Stand-in, compile-only: ExoPlayer's SphericalGLSurfaceView surface state (invented name), reached
// only from the library code kept in MessageDeliveryTask kind 3.
package display;

import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSurfaceHolder {
    public android.view.Surface surface;
    public android.graphics.SurfaceTexture surfaceTexture;
    public CopyOnWriteArrayList listeners;
}
