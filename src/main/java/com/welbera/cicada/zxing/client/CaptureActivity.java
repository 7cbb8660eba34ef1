package com.welbera.cicada.zxing.client;

import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.welbera.cicada.ui.CameraHelper;
import com.welbera.cicada.R;
import com.welbera.cicada.business.pickupassistant.domain.BindCardTransferData;
import com.welbera.cicada.business.pickupassistant.domain.EMsgChooseChild;
import com.welbera.cicada.business.pickupassistant.domain.EMsgRefreshUserCardChanged;
import com.welbera.cicada.business.pickupassistant.domain.PickupCardChildInfo;
import com.welbera.cicada.business.pickupassistant.domain.PickupCardSchoolInfo;
import com.welbera.cicada.business.pickupassistant.presenter.PickupAssistantPresenter;
import com.welbera.cicada.business.pickupassistant.view.IBindCardView;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Card binding by scan (yxb://capture, with a BindCardTransferData under "transfer_data"): reads
 * the QR code printed on an attendance card from the camera's preview, asks the server which
 * schools the card belongs to and binds it to the child (a pickup card) or the teacher (a teacher
 * card). A pickup card opened without a child lets the user pick one of the card's children
 * (yxb://bind_card_choose_child). On success the card lists are told to refresh and the screen
 * closes; otherwise scanning goes on. Without a camera it says so and closes.
 */
public class CaptureActivity extends BaseActivity implements IBindCardView, SurfaceHolder.Callback {

    private static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        HINTS.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        HINTS.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    private SurfaceView preview;
    private Camera camera;
    private int cameraId = -1;
    private int previewWidth;
    private int previewHeight;
    private boolean surfaceReady;
    /**
     * True while a scanned card is with the server or the child picker: no frame is read then.
     */
    private boolean busy;

    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BindCardTransferData transferData;
    private PickupAssistantPresenter presenter;
    /**
     * The card waiting for the user to pick a child.
     */
    private String pendingCardNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_capture);
        setViewTitle("扫一扫");
        preview = (SurfaceView) findViewById(R.id.capture_preview);
        preview.getHolder().addCallback(this);

        transferData = getIntent().getParcelableExtra("transfer_data");
        if (transferData == null) {
            transferData = new BindCardTransferData();
        }
        presenter = new PickupAssistantPresenter(this, this);
        EventBus.getDefault().register(this);

        cameraId = CameraHelper.find(Camera.CameraInfo.CAMERA_FACING_BACK);
        if (cameraId < 0) {
            showToast("未检测到可用的摄像头");
            finish();
            return;
        }
        decodeThread = new HandlerThread("capture-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
    }

    /**
     * Reads a QR code from one camera preview frame (NV21 or any YUV layout whose first
     * width × height bytes are the luminance plane).
     *
     * @return the code's text, null when the frame holds no readable QR code
     */
    public static String decodeFrame(byte[] frame, int width, int height) {
        if (frame == null || width <= 0 || height <= 0 || frame.length < width * height) {
            return null;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, width, height,
                0, 0, width, height, false);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(HINTS);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraId < 0 || isFinishing()) {
            return;
        }
        camera = CameraHelper.open(cameraId);
        if (camera == null) {
            showToast("无法打开摄像头，请检查摄像头权限");
            finish();
            return;
        }
        // Back from the child picker without a choice (a choice arrives before this, through
        // onChildChosen): the card is dropped and scanning goes on.
        if (pendingCardNumber != null) {
            pendingCardNumber = null;
            busy = false;
        }
        setupCamera();
        if (surfaceReady) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.unsubcrible();
        if (decodeThread != null) {
            decodeThread.quit();
        }
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void setupCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        try {
            int degrees = 0;
            switch (getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                camera.setDisplayOrientation((360 - (info.orientation + degrees) % 360) % 360);
            } else {
                camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
            }
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // Frames come in the preview size, whatever the orientation shown: a QR code reads
            // the same turned.
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void startPreview() {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            showToast("无法打开摄像头，请检查摄像头权限");
            finish();
            return;
        }
        requestFrame();
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.setOneShotPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException e) {
                // Not previewing.
            }
            camera.release();
            camera = null;
        }
    }

    /**
     * Asks the camera for its next frame, unless a card is being handled.
     */
    private void requestFrame() {
        if (camera == null || busy || decodeHandler == null) {
            return;
        }
        try {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    decode(data, previewWidth, previewHeight);
                }
            });
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the frame on the decode thread and hands the outcome back to the main thread.
     */
    private void decode(final byte[] data, final int width, final int height) {
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decodeFrame(data, width, height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroy()) {
                            return;
                        }
                        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
                            requestFrame();
                        } else {
                            onCardScanned(text.trim());
                        }
                    }
                });
            }
        });
    }

    /**
     * The card's QR code holds its number; the server says which schools it belongs to, and the
     * answer comes back to cardSchoolInfo.
     */
    private void onCardScanned(String cardNumber) {
        if (busy) {
            return;
        }
        busy = true;
        presenter.querySchoolInfoByCardNumberNew(cardNumber, transferData.getSchoolId());
    }

    /**
     * Goes back to reading frames after a card could not be bound.
     */
    private void resumeScan() {
        busy = false;
        pendingCardNumber = null;
        requestFrame();
    }

    /**
     * The schools of the scanned card, already narrowed to the school of the opener.
     *
     * @param schoolName the scanned card number, as the presenter passes it back
     */
    @Override
    public void cardSchoolInfo(List<PickupCardSchoolInfo> infos, String schoolName) {
        dismissWaitDialog();
        String cardNumber = schoolName;
        if (ListUtils.isEmpty(infos)) {
            showToast("该卡不属于当前学校，请确认后重新扫描");
            resumeScan();
            return;
        }
        // A teacher card, or a pickup card opened for one child, is bound to the id the opener
        // gave (0 for the teacher's own card).
        if (transferData.isBindTeacherCard() || transferData.getChildId() > 0) {
            presenter.bindCardToChild(transferData.getChildId(), cardNumber, transferData.getSchoolId());
            return;
        }
        List<PickupCardChildInfo> children = infos.get(0).getChildInfos();
        if (ListUtils.isEmpty(children)) {
            showToast("该卡没有可以绑定的孩子");
            resumeScan();
        } else if (children.size() == 1) {
            presenter.bindCardToChild(children.get(0).getChildId(), cardNumber, transferData.getSchoolId());
        } else {
            pendingCardNumber = cardNumber;
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("transfer_data", new ArrayList<>(children));
            Router.sharedRouter().open("yxb://bind_card_choose_child", bundle);
        }
    }

    /**
     * The child picked for the card waiting in pendingCardNumber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildChosen(EMsgChooseChild msg) {
        if (pendingCardNumber == null || msg.getChildInfo() == null || msg.getChildInfo().getChildId() == null) {
            return;
        }
        String cardNumber = pendingCardNumber;
        pendingCardNumber = null;
        presenter.bindCardToChild(msg.getChildInfo().getChildId(), cardNumber, transferData.getSchoolId());
    }

    @Override
    public void bindSuccess() {
        showToast("绑定成功");
        // Sticky, so a card list opened later also reloads.
        EventBus.getDefault().postSticky(new EMsgRefreshUserCardChanged());
        finish();
    }

    @Override
    public void bindFailed() {
        // The presenter has shown the server's message.
        resumeScan();
    }

    /**
     * The card's schools could not be loaded; the presenter passes the error code and message
     * and has already shown the message.
     */
    @Override
    public void getCardInfoFailed(String qrIdentity, String message) {
        resumeScan();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            try {
                camera.setOneShotPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException e) {
                // Not previewing.
            }
        }
    }
}
