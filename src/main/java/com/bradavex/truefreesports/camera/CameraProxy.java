/*
 * Every path starts at openCamera, which picks the camera, sizes the JPEG reader and asks the
 * system to open the device. onOpened then runs startPreview, whose session covers both the
 * preview surface and the reader, so stills and torch changes need no new session. Device,
 * session, preview request and reader are shared fields that releaseCamera tears down and
 * openCamera rebuilds. System callbacks arrive on the background handler, and connected passes
 * success or failure to the main thread. onDestroy closes no camera, so releaseCamera has to run
 * before it.
 */
package com.bradavex.truefreesports.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * The phone camera behind the remote shutter (Camera2): opens the back or front camera onto the
 * preview surface, keeps the preview running, takes a still JPEG picture for the image listener,
 * switches between the cameras and turns the torch on and off. Camera work runs on its own
 * thread; whether the camera opened is reported through the connect callback.
 */
public class CameraProxy {
    private final String TAG = getClass().getSimpleName();
    private final Context context;
    private final CameraManager cameraManager;
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private CaptureRequest.Builder previewBuilder;
    private ImageReader imageReader;
    private SurfaceTexture surfaceTexture;
    private ImageReader.OnImageAvailableListener imageAvailableListener;
    private DeviceConnectCallback deviceConnectCallback;
    /**
     * Starts at the back camera; switchCamera flips it and openCamera reads it, so the choice
     * survives a release and reopen.
     */
    private int facing = CameraCharacteristics.LENS_FACING_BACK;
    private int sensorOrientation;
    private int previewWidth;
    private int previewHeight;
    /**
     * Changes only after a repeating request with the new flash mode has been accepted, and it is
     * applied again to every new preview and still request.
     */
    private boolean flashState;

    public CameraProxy(Context context) {
        this.context = context;
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // One looper thread per proxy; all camera callbacks and image deliveries run on it, not on
        // the main thread.
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    public interface DeviceConnectCallback {
        void connectSuccess(boolean isSucceed);
    }

    public void setDeviceConnectCallback(DeviceConnectCallback deviceConnectCallback) {
        this.deviceConnectCallback = deviceConnectCallback;
    }

    public void setImageAvailableListener(ImageReader.OnImageAvailableListener listener) {
        this.imageAvailableListener = listener;
        if (imageReader != null) {
            // A listener set after openCamera is attached to the existing reader at once; a
            // listener set earlier is attached when the reader is created.
            imageReader.setOnImageAvailableListener(listener, backgroundHandler);
        }
    }

    /**
     * Opens the camera of the current facing onto the surface; a camera that cannot be opened
     * (none, no permission, an error) is reported as a failed connect.
     */
    @SuppressLint("MissingPermission")
    public void openCamera(int width, int height, SurfaceTexture texture) {
        // Size and surface are kept so that startPreview, which runs later from onOpened on the
        // background thread, can reuse them.
        previewWidth = width;
        previewHeight = height;
        surfaceTexture = texture;
        try {
            String cameraId = findCamera(facing);
            if (cameraId == null) {
                // When no camera has the current facing, the connect is reported as failed and
                // nothing is opened.
                connected(false);
                return;
            }
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            sensorOrientation = orientation == null ? 0 : orientation;
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // Fallback picture size when the camera lists no JPEG sizes.
            Size pictureSize = new Size(1920, 1080);
            if (map != null && map.getOutputSizes(ImageFormat.JPEG) != null && map.getOutputSizes(ImageFormat.JPEG).length > 0) {
                // Picks the largest JPEG size by pixel area, computed as long so the product
                // cannot overflow: of 4000x3000 (12,000,000) and 4032x2268 (9,144,576), 4000x3000
                // wins even though it is narrower.
                pictureSize = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)), Comparator.comparingLong(size -> (long) size.getWidth() * size.getHeight()));
            }
            // At most two images can be held unclosed at once, so the image listener has to close
            // each picture it takes from the reader.
            imageReader = ImageReader.newInstance(pictureSize.getWidth(), pictureSize.getHeight(), ImageFormat.JPEG, 2);
            if (imageAvailableListener != null) {
                imageReader.setOnImageAvailableListener(imageAvailableListener, backgroundHandler);
            }
            // The reader exists before the device opens, so startPreview in onOpened can add the
            // reader's surface to the session.
            cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    cameraDevice = camera;
                    startPreview();
                    connected(true);
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    // A disconnect closes and forgets the device but sends no connect result to
                    // the callback.
                    camera.close();
                    cameraDevice = null;
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    Log.e(TAG, "相机打开出错:" + error);
                    camera.close();
                    cameraDevice = null;
                    connected(false);
                }
            }, backgroundHandler);
        } catch (CameraAccessException | SecurityException | IllegalArgumentException e) {
            Log.e(TAG, "相机打开失败:" + e.getMessage());
            connected(false);
        }
    }

    /**
     * Shows the camera's picture on the preview surface (and keeps the torch as it was).
     */
    public void startPreview() {
        // Returns quietly until the device, surface and reader all exist; after openCamera, that
        // is first true inside onOpened.
        if (cameraDevice == null || surfaceTexture == null || imageReader == null) {
            return;
        }
        try {
            if (previewWidth > 0 && previewHeight > 0) {
                // Sizes the buffer to the view; a zero size from a view that has not been laid out
                // leaves the buffer unchanged.
                surfaceTexture.setDefaultBufferSize(previewWidth, previewHeight);
            }
            Surface previewSurface = new Surface(surfaceTexture);
            // The builder is kept in a field because setTorch changes its flash mode and submits
            // it again as the repeating request.
            previewBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewBuilder.addTarget(previewSurface);
            previewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            previewBuilder.set(CaptureRequest.FLASH_MODE, flashState ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            // Both surfaces are in one session, so captureStillPicture can target the reader
            // without a new session; the preview request itself targets only the preview surface.
            cameraDevice.createCaptureSession(Arrays.asList(previewSurface, imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    captureSession = session;
                    repeatPreview();
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    // A failed configuration is only logged; by then onOpened has already reported
                    // a successful connect.
                    Log.e(TAG, "预览配置失败");
                }
            }, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "开启预览失败:" + e.getMessage());
        }
    }

    /**
     * Takes one picture; it arrives at the image listener.
     */
    public void captureStillPicture() throws CameraAccessException {
        if (cameraDevice == null || captureSession == null || imageReader == null) {
            return;
        }
        // A separate still request targets only the reader, so the repeating preview keeps running
        // and the picture reaches the image listener.
        CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
        builder.addTarget(imageReader.getSurface());
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        builder.set(CaptureRequest.FLASH_MODE, flashState ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
        // No capture callback is passed, so the only sign of the picture is the image arriving at
        // the reader's listener; exceptions thrown by capture go to the caller.
        captureSession.capture(builder.build(), null, backgroundHandler);
    }

    /**
     * Changes to the other camera (back or front) on the same surface.
     */
    public void switchCamera(int width, int height, SurfaceTexture texture) {
        // Facing is flipped before the release, so the reopen uses the other camera. If that
        // camera does not exist, the old one is already closed and the connect fails.
        facing = facing == CameraCharacteristics.LENS_FACING_BACK ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        releaseCamera();
        openCamera(width, height, texture);
    }

    public boolean isFlashState() {
        return flashState;
    }

    public boolean startFlash() {
        return setTorch(true);
    }

    public boolean closeFlash() {
        return setTorch(false);
    }

    public boolean isFrontCamera() {
        return facing == CameraCharacteristics.LENS_FACING_FRONT;
    }

    /**
     * The sensor's orientation (degrees) of the open camera.
     */
    public int getOrientation() {
        return sensorOrientation;
    }

    /**
     * How far the screen is turned from its natural position, in degrees.
     */
    public int getShowDegree() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager == null ? Surface.ROTATION_0 : windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    public void releaseCamera() {
        // Session, then device, then reader are closed in that order, and each field is nulled so
        // the null checks elsewhere treat the camera as gone.
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    public void onDestroy() {
        deviceConnectCallback = null;
        imageAvailableListener = null;
        if (backgroundThread != null) {
            // quitSafely lets messages that are already due run before the thread ends; the
            // handler is dropped so nothing new is posted to it.
            backgroundThread.quitSafely();
            backgroundThread = null;
            backgroundHandler = null;
        }
    }

    private boolean setTorch(boolean on) {
        // Returns false before a preview session exists and leaves flashState unchanged.
        if (captureSession == null || previewBuilder == null) {
            return false;
        }
        previewBuilder.set(CaptureRequest.FLASH_MODE, on ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
        // flashState is set only when the new request was accepted, so isFlashState reports what
        // the camera was last asked for.
        if (!repeatPreview()) {
            return false;
        }
        flashState = on;
        return true;
    }

    private boolean repeatPreview() {
        try {
            captureSession.setRepeatingRequest(previewBuilder.build(), null, backgroundHandler);
            return true;
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "预览请求失败:" + e.getMessage());
            return false;
        }
    }

    private String findCamera(int lensFacing) throws CameraAccessException {
        // Returns the first listed camera with the wanted facing, or null when none matches.
        for (String id : cameraManager.getCameraIdList()) {
            Integer value = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (value != null && value == lensFacing) {
                return id;
            }
        }
        return null;
    }

    private void connected(boolean succeed) {
        // The callback is copied first so that onDestroy clearing the field cannot null it before
        // the posted task runs. The task runs on the main thread, while camera callbacks come on
        // the background thread.
        DeviceConnectCallback callback = deviceConnectCallback;
        if (callback != null) {
            new Handler(context.getMainLooper()).post(() -> callback.connectSuccess(succeed));
        }
    }
}
