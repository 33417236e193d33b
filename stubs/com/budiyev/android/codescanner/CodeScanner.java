// Stand-in for code-scanner's CodeScanner: shows the back camera's preview on a CodeScannerView and
// decodes QR codes in its frames with ZXing. After a code is found the preview stops and the decode
// callback is told; startPreview looks again. Without a camera (or its permission) nothing is shown.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Collections;

@SuppressWarnings("deprecation")
public class CodeScanner implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private static final String TAG = "CodeScanner";

    private final SurfaceHolder holder;
    private final MultiFormatReader reader = new MultiFormatReader();
    private DecodeCallback decodeCallback;
    private Camera camera;
    private boolean surfaceReady;

    public CodeScanner(Context context, CodeScannerView view) {
        holder = view.previewView.getHolder();
        holder.addCallback(this);
        // Only QR codes are decoded here, while the library's scanner by default looks for every
        // format it supports.
        reader.setHints(Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS,
                Collections.singletonList(BarcodeFormat.QR_CODE)));
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void startPreview() {
        try {
            if (camera == null) {
                camera = Camera.open();
                if (surfaceReady) {
                    camera.setPreviewDisplay(holder);
                }
            }
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (RuntimeException | IOException e) {
            Log.w(TAG, "no camera preview", e);
        }
    }

    public void releaseResources() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * The decode callback runs on the thread that opened the camera, as android.hardware.Camera
     * delivers preview frames there; the library instead calls it on a background thread.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return;
        } finally {
            reader.reset();
        }
        camera.setPreviewCallback(null);
        camera.stopPreview();
        if (decodeCallback != null) {
            decodeCallback.onDecoded(result);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                Log.w(TAG, "no camera preview", e);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
