package com.welbera.cicada.zxing.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welbera.cicada.R;
import com.welbera.cicada.app.AppRule;
import com.welbera.cicada.business.pickupassistant.domain.BindCardTransferData;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/** Card binding by scan (yxb://capture): a camera frame holding a card's QR code ends in the bind call. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    @Rule
    public final AppRule app = new AppRule();

    /** A preview frame (NV21) whose luminance plane shows the QR code of text. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                frame[y * width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void decodeFrameReadsTheQrCodeOfAFrame() throws Exception {
        assertEquals("CARD-0012345", CaptureActivity.decodeFrame(qrFrame("CARD-0012345", 320, 240), 320, 240));

        byte[] blank = new byte[320 * 240];
        Arrays.fill(blank, (byte) 255);
        assertNull(CaptureActivity.decodeFrame(blank, 320, 240));
        // a frame shorter than its size says
        assertNull(CaptureActivity.decodeFrame(new byte[100], 320, 240));
    }

    @Test
    public void scannedPickupCardIsBoundToTheChildTheCardListOpenedItFor() throws Exception {
        app.logIn(1002L, 1, 0);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // the card's schools, one of them the opener's
        app.answer("/kidscare/card/pool/querySchoolInfoByCardNumberNew",
                "[{\"schoolId\":9,\"childInfos\":[]},{\"schoolId\":7,\"childInfos\":[{\"childId\":21}]}]");
        // as AttendanceCardFragment opens it from the pickup cards' add row
        BindCardTransferData transfer = new BindCardTransferData();
        transfer.setBindTeacherCard(false);
        transfer.setChildId(21);
        transfer.setSchoolId(7);
        Bundle extras = new Bundle();
        extras.putParcelable("transfer_data", transfer);

        final CaptureActivity screen = app.open(CaptureActivity.class, "yxb://capture", extras).get();
        SurfaceView preview = (SurfaceView) screen.findViewById(R.id.capture_preview);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        Camera camera = ReflectionHelpers.getField(screen, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(qrFrame("CARD-0012345", size.width, size.height));

        app.waitUntil("the screen closing after the bind", screen::isFinishing);
        assertEquals("CARD-0012345", JSON.parseObject(app.requestBody("/kidscare/card/pool/querySchoolInfoByCardNumberNew"))
                .getJSONObject("data").getString("cardNumber"));
        JSONObject bind = JSON.parseObject(app.requestBody("/kidscare/card/pool/bindCardToChild")).getJSONObject("data");
        assertEquals("CARD-0012345", bind.getString("cardNumber"));
        assertEquals(21L, (long) bind.getLong("targetId"));
        assertEquals(7L, (long) bind.getLong("schoolId"));
    }
}
