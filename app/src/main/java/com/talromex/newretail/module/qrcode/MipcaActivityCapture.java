/*
 * Runs a camera preview on the layout's surface and hands preview frames to a worker thread for QR
 * decoding, finishing on the first text found. The camera is opened in surfaceCreated, either from
 * the surface callback or from onResume when the surface survived a pause. It is released in
 * onPause, surfaceDestroyed, after a failed open and after a successful read. Two flags coordinate
 * the threads: decoding keeps a single worker on the shared reader, and finished stops further
 * frames and a second result once one code is accepted.
 */
package com.talromex.newretail.module.qrcode;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseSwipeBackActivity;
import com.talromex.newretail.utils.ToastShowUtils;

import java.io.IOException;

/**
 * 二维码扫描: shows the camera and reads QR codes from its preview frames with ZXing. The first
 * code read is returned as the "result" extra with RESULT_OK.
 */
public class MipcaActivityCapture extends BaseSwipeBackActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String RESULT = "result";

    private Camera camera;
    private final QRCodeReader reader = new QRCodeReader();
    /**
     * Volatile because a worker thread clears it while frame callbacks read it.
     */
    private volatile boolean decoding;
    private boolean finished;

    @Override
    protected void initializeDependencyInjector() {
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initalizeViews() {
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no back camera");
            }
            // This rotates only the on-screen preview for portrait; the frame bytes keep the
            // camera's own orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // Camera.open throws RuntimeException when the camera is busy or unavailable. Either
            // way the user gets a toast, and any half-opened camera is released.
            e.printStackTrace();
            ToastShowUtils.getInstance().showToastErrorMsg("无法打开相机");
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * Decodes one frame at a time off the main thread; frames arriving meanwhile are skipped.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (decoding || finished || camera == null) {
            return;
        }
        decoding = true;
        final Camera.Size size = cam.getParameters().getPreviewSize();
        new Thread(() -> {
            String text = decode(data, size.width, size.height);
            // Cleared only after decode has returned, including its reset, so the next worker
            // never starts on a reader still in use.
            decoding = false;
            if (text != null) {
                // Handed to the UI thread because onDecoded touches the camera field and finishes
                // the activity.
                runOnUiThread(() -> onDecoded(text));
            }
        }).start();
    }

    private String decode(byte[] data, int width, int height) {
        // Reads the whole frame's luminance from the first width times height bytes, with no crop.
        // For example, a 1280x720 preview uses 921,600 bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            // No readable code in this frame; returning null lets a later frame try again.
            return null;
        } finally {
            reader.reset();
        }
    }

    private void onDecoded(String text) {
        // A second worker's result can already be queued when the first one finishes the screen;
        // this drops it.
        if (finished) {
            return;
        }
        finished = true;
        releaseCamera();
        Intent intent = new Intent();
        intent.putExtra(RESULT, text);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is removed first so no frame arrives for a released camera. Nulling the
            // field makes repeat calls do nothing.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        // Reopens only when nothing is open, no result was taken, and the surface still exists,
        // since surfaceCreated will not fire again for a surface that survived the pause.
        if (camera == null && !finished && holder.getSurface() != null && holder.getSurface().isValid()) {
            surfaceCreated(holder);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }
}
