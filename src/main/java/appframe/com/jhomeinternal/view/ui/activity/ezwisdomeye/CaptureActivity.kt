/*
 * Reads a QR code from the camera preview with ZXing. The camera is opened in onResume and
 * released in onPause. startPreview runs from whichever of onResume and surfaceCreated comes
 * second, since it needs both an open camera and a surface. The first decoded frame stops frame
 * delivery, passes the text on when the launching intent asks for it, and closes the screen.
 */
package appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye

import android.content.Intent
import android.hardware.Camera
import android.view.SurfaceHolder

import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseActivity
import appframe.com.jhomeinternal.view.ui.activity.cloudmanager.cloudselectmaterial.MaterialInfoActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import kotlinx.android.synthetic.main.activity_capture.*

/**
 * 扫一扫: shows the camera preview and looks for a QR code in each preview frame; the decoded text is
 * the goods id. With flag 1 (扫码选材) the goods opens in MaterialInfoActivity for the customer_id given.
 */
class CaptureActivity : BaseActivity(), SurfaceHolder.Callback, Camera.PreviewCallback {
    private var camera: Camera? = null
    // Lets onResume restart the preview when the surface outlived a pause, because surfaceCreated
    // will not run again then.
    private var surfaceReady = false
    private var previewSize: Camera.Size? = null

    override fun setLayoutId(): Int = R.layout.activity_capture

    override fun initData() {
        basic_title.text = "扫一扫"
        basic_back.setOnClickListener { finish() }
        capture_preview.holder.addCallback(this)
    }

    override fun onResume() {
        super.onResume()
        // Camera.open throws when the camera is busy; either way, a missing camera closes the
        // screen.
        camera = try {
            Camera.open()
        } catch (e: RuntimeException) {
            null
        }
        if (camera == null) {
            toast("无法打开相机")
            finish()
        } else if (surfaceReady) {
            startPreview(capture_preview.holder)
        }
    }

    override fun onPause() {
        super.onPause()
        // The callback is cleared first so that no frame arrives for a camera that is being
        // released.
        camera?.setPreviewCallback(null)
        camera?.stopPreview()
        camera?.release()
        camera = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        startPreview(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
    }

    private fun startPreview(holder: SurfaceHolder) {
        val c = camera ?: return
        previewSize = c.parameters.previewSize
        c.setPreviewDisplay(holder)
        c.setDisplayOrientation(90)
        c.setPreviewCallback(this)
        c.startPreview()
    }

    // A frame is NV21: its first width*height bytes are the luminance the QR reader needs.
    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        val size = previewSize ?: return
        // The crop is the whole frame: for a 1280×720 preview the source reads the first 921600
        // bytes, which is the Y plane.
        val source = PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
        val text = try {
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            return
        }
        // Stops later frames from decoding again and starting the next screen a second time before
        // finish takes effect.
        camera.setPreviewCallback(null)
        if (intent.getIntExtra("flag", 0) == 1) {
            val intent = Intent(this, MaterialInfoActivity::class.java)
            intent.putExtra("isqrcode", true)
            intent.putExtra("goods_id", text.trim())
            // this.intent is needed here because the local intent hides the activity's own.
            intent.putExtra("customer_id", this.intent.getStringExtra("customer_id"))
            startActivity(intent)
        }
        finish()
    }
}
