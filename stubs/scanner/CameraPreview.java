// Stand-in for the camera barcode-scanner view library (not served here): a small working
// replacement. It opens android.hardware.Camera, shows the preview in a SurfaceView, decodes each
// preview frame (NV21) with ZXing and hands the first Result to its ResultHandler on the main
// thread. After one result it hands no more until startCamera is called again.
package scanner;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.List;

public class CameraPreview extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private static final String TAG = "CameraPreview";

    private final SurfaceView surfaceView;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Camera camera;
    private ResultHandler resultHandler;
    private boolean surfaceReady;
    /**
     * True from startCamera until the first decoded result.
     */
    private boolean scanning;
    private boolean flash;
    private boolean autoFocus = true;
    private float aspectTolerance = 0.1f;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView);
    }

    /**
     * Opens the camera with this id, or the default back camera for -1, and starts scanning. A
     * camera that is already open is released first.
     */
    public void startCamera(int cameraId) {
        stopCamera();
        try {
            // The camera opens on the calling thread, while the library's view opens it on a
            // background thread and attaches it later.
            camera = cameraId == -1 ? Camera.open() : Camera.open(cameraId);
        } catch (RuntimeException e) {
            Log.e(TAG, "Camera could not be opened", e);
            camera = null;
        }
        if (camera == null) {
            return;
        }
        scanning = true;
        setFlash(flash);
        setAutoFocus(autoFocus);
        camera.setPreviewCallback(this);
        if (surfaceReady) {
            showPreview();
        }
    }

    public void stopCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public Camera getCamera() {
        return camera;
    }

    public void setAspectTolerance(float aspectTolerance) {
        // Only stored, never read; the library's view uses this tolerance when it picks a preview
        // size that fits its shape.
        this.aspectTolerance = aspectTolerance;
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /**
     * Turns the torch on or off when a camera is open; the state is kept for the next camera.
     */
    public void setFlash(boolean flag) {
        flash = flag;
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(flag ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            } catch (RuntimeException e) {
                Log.e(TAG, "Flash mode not set", e);
            }
        }
    }

    public boolean getFlash() {
        return flash;
    }

    /**
     * Continuous focus (auto where continuous is not offered) when on, fixed focus when off.
     */
    public void setAutoFocus(boolean state) {
        autoFocus = state;
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                List<String> modes = parameters.getSupportedFocusModes();
                String mode = Camera.Parameters.FOCUS_MODE_FIXED;
                if (state) {
                    mode = modes != null && !modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                            ? Camera.Parameters.FOCUS_MODE_AUTO : Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
                }
                parameters.setFocusMode(mode);
                camera.setParameters(parameters);
            } catch (RuntimeException e) {
                Log.e(TAG, "Focus mode not set", e);
            }
        }
    }

    private void showPreview() {
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Preview not started", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            showPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /**
     * Decodes one NV21 frame of the current preview size. A frame without a code changes nothing.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (!scanning || resultHandler == null || camera == null || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (size == null || data.length < size.width * size.height) {
            return;
        }
        // The whole frame is decoded as the camera gives it. There is no portrait rotation and no
        // crop to a framing area, both of which the library's view applies.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
                data, size.width, size.height, 0, 0, size.width, size.height, false);
        final Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return;
        } finally {
            reader.reset();
        }
        scanning = false;
        final ResultHandler handler = resultHandler;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.handleResult(result);
            }
        });
    }

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }
}
