/*
 * STAND-IN for the camera cloud SDK's player com.videogo.openapi.EZPlayer: startRealPlay asks the cloud for the
 * camera's live address, then on its own thread fetches a frame from it each second and draws it on the surface
 * until stopRealPlay; the handler gets MSG_REALPLAY_PLAY_SUCCESS on the first frame, MSG_REALPLAY_PLAY_FAIL on error.
 */
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.exception.BaseException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;

public class EZPlayer {
    private final EZOpenSDK sdk;
    private final String deviceSerial;
    private final int cameraNo;
    private volatile SurfaceHolder holder;
    private volatile Handler handler;
    private volatile Thread playing;

    EZPlayer(EZOpenSDK sdk, String deviceSerial, int cameraNo) {
        this.sdk = sdk;
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        this.holder = holder;
        return true;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean startRealPlay() {
        if (playing != null) return false;
        playing = new Thread(this::play, "EZPlayer-" + deviceSerial);
        playing.start();
        return true;
    }

    public boolean stopRealPlay() {
        Thread thread = playing;
        playing = null;
        if (thread != null) thread.interrupt();
        return thread != null;
    }

    public void release() {
        stopRealPlay();
        holder = null;
        handler = null;
    }

    private void play() {
        try {
            String url = sdk.call("lapp/live/address/get", "deviceSerial", deviceSerial, "channelNo",
                    String.valueOf(cameraNo)).getJSONObject("data").getString("url");
            // Shows one still picture fetched from the live address each second, stretched over
            // the whole surface, with no sound; the SDK's player decodes a continuous video stream
            // instead.
            for (boolean first = true; playing == Thread.currentThread(); first = false) {
                Bitmap frame;
                try (InputStream in = new URL(url).openStream()) {
                    frame = BitmapFactory.decodeStream(in);
                }
                draw(frame);
                if (first) send(EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS, null);
                Thread.sleep(1000);
            }
        } catch (BaseException e) {
            send(EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL, e);
        } catch (IOException | JSONException e) {
            send(EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL, new BaseException(e.toString(), 400));
        } catch (InterruptedException e) {
            // stopped
        } finally {
            if (playing == Thread.currentThread()) playing = null;
        }
    }

    private void draw(Bitmap frame) {
        SurfaceHolder surface = holder;
        Canvas canvas = surface == null ? null : surface.lockCanvas();
        if (canvas == null) return;
        try {
            canvas.drawColor(Color.BLACK);
            if (frame != null) canvas.drawBitmap(frame, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        } finally {
            surface.unlockCanvasAndPost(canvas);
        }
    }

    private void send(int what, Object obj) {
        Handler h = handler;
        if (h != null && playing == Thread.currentThread()) h.obtainMessage(what, obj).sendToTarget();
    }
}
