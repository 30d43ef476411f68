/*
 * Ties the view's surface lifecycle to a CameraProxy that the view creates and owns. The proxy is
 * made in the constructor, so its background thread starts with the view, and the view registers
 * itself as its own surface listener. The proxy is exposed so a screen can take pictures, switch
 * cameras or use the torch.
 */
package com.bradavex.truefreesports.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The camera preview of the remote shutter screen. Its camera opens as soon as the preview
 * surface is ready and is released when the surface goes away.
 */
public class Camera2TextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private final CameraProxy cameraProxy;

    public Camera2TextureView(Context context) {
        this(context, null);
    }

    public Camera2TextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Camera2TextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cameraProxy = new CameraProxy(context);
        setSurfaceTextureListener(this);
    }

    public CameraProxy getCameraProxy() {
        return cameraProxy;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        cameraProxy.openCamera(width, height, surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        cameraProxy.releaseCamera();
        // Returning true lets the TextureView release the SurfaceTexture itself once the camera
        // has let go of it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
