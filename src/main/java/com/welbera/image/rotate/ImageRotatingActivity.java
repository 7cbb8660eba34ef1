/*
 * Shows a photo handed over in a parcelable "transfer_data" extra, lets the user turn it in
 * quarter turns, and saves the result off the main thread. onCreate compresses the input file
 * through ImageUtils, decodes the compressed copy into mBitmap and applies the stored rotation. If
 * decoding fails it finishes with result code 2. The turn buttons replace mBitmap with a rotated
 * bitmap and recycle the old one. Confirm saves a copy of mBitmap on a worker thread, which
 * reports back through a main-thread Handler that deletes the input files and returns both paths
 * with RESULT_OK.
 */
package com.welbera.image.rotate;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.welbera.image.R;
import com.welbera.image.domain.RotateTransferData;
import com.welbera.image.utils.ImageUtils;
import com.welbera.startup.common.ui.activity.BaseActivity;

public class ImageRotatingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 输入图片文件路径
     */
    public static final String INPUT_FILE_PATH = "input_file_path";
    /**
     * 输出图片文件路径
     */
    public static final String OUTPUT_FILE_PATH = "output_file_path";
    /**
     * 旋转角度
     */
    public static final String IMAGE_DEGREE = "image_degree";
    public static final String APP_SAVE_IMAGE_DIR = "app_save_image_dir";

    //保存文件成功
    private static final int SAVE_FILE_OK = 0;
    //保存文件失败
    private static final int SAVE_FILE_FAIL = 1;

    private Bitmap mBitmap;                //传进来的图片
    /**
     * strInputFilePathTmp holds the caller's original path and strInputFilePath the compressed
     * copy made in onCreate; both files are deleted after a save or on the delete button.
     */
    private String strInputFilePathTmp = "";//开始输入图片绝对地址
    private String strInputFilePath = "";    //开始输入图片绝对地址
    private String strOutputFilePath = "";    //目标文件输出文件绝对地址
    private String appSaveImageDir = "";
    /**
     * Applied only once, in onCreate, and only when positive; zero or a negative value leaves the
     * decoded image as it is.
     */
    private int degree = 0;                //保存的旋转角度
    private Context mContext = null;
    private ImageView mImageView = null;
    private ProgressDialog progressDialog;
    private RotateTransferData rotateTransferData;
    /**
     * Sent to the caller when the input cannot be decoded; it differs from RESULT_OK (-1) and
     * RESULT_CANCELED (0), so the caller can tell this case apart.
     */
    private int RESULT_IMAGE_FAILED = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_rotating);
        mContext = this;
        initView();
        setToolbarVisible(false);
        progressDialog = new ProgressDialog(ImageRotatingActivity.this);
        progressDialog.setMessage(getString(R.string.dialog_title_save_modify));

        // The caller must supply this extra, because the getters below are called on it unchecked.
        rotateTransferData = getIntent().getParcelableExtra("transfer_data");
        degree = rotateTransferData.getDegree();
        strInputFilePathTmp = rotateTransferData.getStrInputFilePath();
        strOutputFilePath = rotateTransferData.getStrOutputFilePath();
        appSaveImageDir = rotateTransferData.getAppSaveImageDir();

        // The returned path of the compressed copy, not the original, is what gets decoded, shown
        // and later sent back as INPUT_FILE_PATH.
        strInputFilePath = ImageUtils.compressUploadPhoto(mContext, strInputFilePathTmp, appSaveImageDir);

        mBitmap = ImageUtils.getBitmapFromFile(strInputFilePath);
        if (mBitmap == null) {
            setResult(RESULT_IMAGE_FAILED,null);
            //结束
            finish();
            // Called after finish so that the exit uses this slide-out animation instead of the
            // default transition.
            overridePendingTransition(0, R.anim.push_top_2_bottom_exit);
        } else {
            if (degree > 0) {
                mBitmap = ImageUtils.rotateBitmapByDegree(mBitmap, degree);
            }
            mImageView.setImageBitmap(mBitmap);
        }
    }


    private void initView() {
        findViewById(R.id.buttonLeft).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        mImageView = (ImageView) findViewById(R.id.image_rotating);

        Button btn_delete = (Button) findViewById(R.id.button_rotating_delete);
        Button btn_turnLeft = (Button) findViewById(R.id.button_rotating_turn_left);
        Button btn_turnRight = (Button) findViewById(R.id.button_rotating_turn_right);
        Button btn_sure = (Button) findViewById(R.id.button_rotating_sure);

        btn_sure.setOnClickListener(this);
        btn_turnLeft.setOnClickListener(this);
        btn_turnRight.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
    }

    /**
     * 旋转图片
     *
     * @param bitmap 图片源
     * @param angle  旋转角度
     * @return 处理后的图片
     */
    private Bitmap rotaingImageView(Bitmap bitmap, int angle) {
        Bitmap resizedBitmap;
        // Example: a 400x300 bitmap rotated by 90 or -90 comes back 300x400, because createBitmap
        // sizes the result to the rotated bounds; filtering is on to smooth the resampled pixels.
        Matrix turnMatrix = new Matrix();
        turnMatrix.postRotate(angle);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, turnMatrix, true);
        // The view is switched to the new bitmap before the old one is recycled, so it never draws
        // a recycled bitmap.
        mImageView.setImageBitmap(resizedBitmap);
        // createBitmap can return the source itself, and recycling it then would destroy the
        // bitmap just returned.
        if (bitmap != resizedBitmap) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }

    @Override
    protected void onResume() {
        super.onResume();
        NotificationManager mNotificationManager = getInstance(getApplicationContext());
        // Clears the notification with id 1 every time the screen comes to the foreground.
        mNotificationManager.cancel(1);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private synchronized NotificationManager getInstance(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void onClick(View v) {
        // Deletes both the original and the compressed file, then closes without setting a result.
        if (v.getId() == R.id.button_rotating_delete) {
            deleteFileByPath(strInputFilePathTmp);
            deleteFileByPath(strInputFilePath);
            finish();
            overridePendingTransition(0, R.anim.push_top_2_bottom_exit);
        } else if (v.getId() == R.id.button_rotating_turn_left) {
            // Each press rotates the current bitmap again, so turns accumulate; two left presses
            // give 180 degrees.
            mBitmap = rotaingImageView(mBitmap, -90);
        } else if (v.getId() == R.id.button_rotating_turn_right) {
            mBitmap = rotaingImageView(mBitmap, 90);
        } else if (v.getId() == R.id.button_rotating_sure) {
            // The dialog stays up until the Handler gets SAVE_FILE_OK or SAVE_FILE_FAIL from the
            // save thread.
            progressDialog.show();
            saveBitmapToSD();
        }
    }

    public void saveBitmapToSD() {
        // The worker thread saves its own copy, so the rotate buttons and onDestroy can replace
        // and recycle mBitmap while a save is running.
        final Bitmap bitmapToSave = mBitmap.copy(mBitmap.getConfig(), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The success message is sent only if SaveBitmapToSD returns without throwing;
                    // any exception becomes SAVE_FILE_FAIL.
                    ImageUtils.SaveBitmapToSD(mContext, bitmapToSave, strOutputFilePath);
                    handler.sendEmptyMessage(SAVE_FILE_OK);
                } catch (Exception e) {
                    handler.sendEmptyMessage(SAVE_FILE_FAIL);
                    e.printStackTrace();
                } finally {
                    // The copy is recycled whatever the outcome, since no other code holds a
                    // reference to it.
                    if (bitmapToSave != null) {
                        bitmapToSave.recycle();
                    }
                }
            }
        }).start();
    }


    /**
     * Created with no looper argument, so it is bound to the thread that builds the activity, and
     * handleMessage runs on the UI thread where dialogs and finish may be used.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE_FILE_OK:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    //删除原图
                    deleteFileByPath(strInputFilePath);
                    deleteFileByPath(strInputFilePathTmp);

                    //回传
                    Intent intent = new Intent();
                    // INPUT_FILE_PATH carries the compressed copy's path, the same value passed to
                    // deleteFileByPath just above.
                    intent.putExtra(INPUT_FILE_PATH, strInputFilePath);
                    intent.putExtra(OUTPUT_FILE_PATH, strOutputFilePath);
                    setResult(RESULT_OK, intent);
                    //结束
                    finish();
                    overridePendingTransition(0, R.anim.push_top_2_bottom_exit);
                    break;
                // On failure the screen stays open, so the user can rotate again or press confirm
                // once more.
                case SAVE_FILE_FAIL:
                    progressDialog.dismiss();
                    Toast.makeText(mContext, getResources().getString(R.string.toast_get_picture_failed), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Each call starts its own thread, so the two deletions in onClick and handleMessage run in no
     * fixed order and may finish after the activity has closed.
     */
    private void deleteFileByPath(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageUtils.DeleteFileFromSD(ImageRotatingActivity.this, path);
            }
        }).start();

    }

    @Override
    protected void onDestroy() {
        // The ImageView's drawable is the BitmapDrawable wrapping the bitmap last passed to
        // setImageBitmap, which is the current mBitmap; its callback is cleared before that bitmap
        // is recycled.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            BitmapDrawable bd = (BitmapDrawable) mImageView.getDrawable();
            mImageView.setBackgroundResource(0);
            bd.setCallback(null);
            bd.getBitmap().recycle();
        }
        super.onDestroy();
    }
}
