// Stand-in for the device's display surfaces (part of the host): Robolectric's SurfaceView has no surface,
// so a video would never be drawn nor its size known. This one hands out a valid surface at once.
package stubs.host;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

@Implements(SurfaceView.class)
public class SurfaceStandIn extends ShadowView {
    private final Surface surface = new Surface() {
        @Override
        public boolean isValid() {
            return true;
        }
    };
    private final SurfaceHolder holder = new SurfaceHolder() {
        // Callbacks are dropped, so surfaceCreated never fires, unlike a real SurfaceView holder.
        @Override
        public void addCallback(Callback callback) {
        }

        @Override
        public void removeCallback(Callback callback) {
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public void setFixedSize(int width, int height) {
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setFormat(int format) {
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }

        // Always null, though the surface reports valid; a real holder then returns a canvas.
        @Override
        public Canvas lockCanvas() {
            return null;
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return null;
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect();
        }

        @Override
        public Surface getSurface() {
            return surface;
        }
    };

    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }
}
