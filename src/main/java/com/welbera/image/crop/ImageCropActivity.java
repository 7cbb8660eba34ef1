/*
 * Shows a photo in a crop view with rotate, discard and confirm controls, then writes the cropped
 * bitmap to a destination path and returns that path and name to the caller. onCreate measures the
 * screen and binds the views before it reads the CropTransferData parcel, because decoding uses
 * the screen size and the decoded bitmap goes straight into the crop view. The confirm button
 * crops through CropImage and saves on a worker thread. Results come back through mHandler, which
 * also shows or hides a centred progress spinner. When the photo came from the camera, discarding
 * it deletes the source file on another thread.
 */
package com.welbera.image.crop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.welbera.image.R;
import com.welbera.image.crop.view.CropImage;
import com.welbera.image.crop.view.CropImageView;
import com.welbera.image.domain.CropTransferData;
import com.welbera.image.utils.ImageUtils;
import com.welbera.startup.common.ui.activity.BaseActivity;

public class ImageCropActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 这里是可以进行图片 旋转删除等基础操作
	 */
	public static final String DEST_FILE_PATH = "dest_file_path";
	/**
	 * On success the result intent carries mDestImagePath under OUTPUT_FILE_PATH and
	 * mDestImageName under DEST_FILE_NAME.
	 */
	public static final String OUTPUT_FILE_PATH = "output_file_path";
	public static final String DEST_FILE_NAME = "dest_file_name";
	public static final String SRC_FILE_PATH = "src_file_path";
	public static final String LONG_SIDE_LENGTH = "long_side_length";
	public static final String QUALITY = "quality";
	public static final String IS_CAMERA = "is_camera";
	public static final String IMAGE_DEGREE = "image_degree";

	public static final int LONG_SIDE_LENGTH_VALUE = 480;
	public static final int QUALITY_VALUE = 100;

	/**
	 * Spinner messages handled by mHandler; they are public, and mHandler is handed to CropImage
	 * in resetImageView.
	 */
	public static final int SHOW_PROGRESS = 2000;
	public static final int REMOVE_PROGRESS = 2001;

	private CropImageView mImageView;
	private Bitmap mBitmap;
	private CropImage mCrop;

	private Context mContext;

	private Button mDelete;
	private Button mTurnLeft;
	private Button mTurnRight;
	private Button mSure;
	public int screenWidth = 0;
	public int screenHeight = 0;
	/**
	 * Save outcomes posted by the worker thread in saveBitmapToSD.
	 */
	private static final int SAVE_FILE_OK = 0;
	private static final int SAVE_FILE_FAIL = 1;

	private int mQuality;

	private ProgressDialog progressDialog;
	private ProgressBar mProgressBar;
	private CropTransferData cropTransferData;
	private String mSrcImagePath;
	private String mDestImagePath;
	private String mDestImageName;
	// 是否是拍照
	private boolean mIsCamera = false;

	/**
	 * Rotation taken from the transfer data and applied once at load, and only when it is above
	 * zero.
	 */
	private int degree = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_crop);
		mContext = this;
		initView();
		setToolbarVisible(false);
		// Must come after initView: getWindowWH there fills screenWidth and screenHeight, which
		// are used for decoding, and mImageView must exist before resetImageView runs.
		getIntentValue();
	}

	private void initView() {

		findViewById(R.id.buttonLeft).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// A camera shot that the user backs out of is deleted, so it is not left
						// in storage.
						if (mIsCamera) {
							deleteFile();
						}
						finish();
					}
				});
		getWindowWH();
		mImageView = (CropImageView) findViewById(R.id.image_crop_image);

		mDelete = (Button) findViewById(R.id.button_rotating_delete);

		mTurnLeft = (Button) findViewById(R.id.button_rotating_turn_left);
		mTurnRight = (Button) findViewById(R.id.button_rotating_turn_right);
		mSure = (Button) findViewById(R.id.button_rotating_sure);
		mSure.setOnClickListener(this);
		mTurnLeft.setOnClickListener(this);
		mTurnRight.setOnClickListener(this);
		mDelete.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void getIntentValue() {
		// Expects a CropTransferData extra named transfer_data; without it the next line throws.
		cropTransferData = getIntent().getParcelableExtra("transfer_data");
		mSrcImagePath = cropTransferData.getSrcImagePath();
		mDestImageName = cropTransferData.getDestImageName();
		mDestImagePath = cropTransferData.getDestImagePath();
		mIsCamera = cropTransferData.isCamera();
		mQuality = cropTransferData.getQuality();
		degree = cropTransferData.getDegree();
		try {
			mBitmap = ImageUtils.getBitmapFromFile(mSrcImagePath, screenWidth,
					screenHeight);
			// A null decode or any exception shows a toast and calls finish. finish only schedules
			// the close, so the spinner and the progress dialog below are still created.
			if (mBitmap == null) {
				Toast.makeText(mContext,
						getResources().getString(R.string.toast_picture_not_find), Toast.LENGTH_SHORT)
						.show();
				finish();
			} else {
				// For example, 90 turns the decoded bitmap before it is shown, while 0 or a
				// negative value leaves it as decoded.
				if (degree > 0) {
					mBitmap = ImageUtils.rotateBitmapByDegree(mBitmap, degree);
				}
				resetImageView(mBitmap);
			}
		} catch (Exception e) {
			Toast.makeText(mContext,
					getResources().getString(R.string.toast_picture_not_find), Toast.LENGTH_SHORT)
					.show();
			finish();
		}
		addProgressbar();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.dialog_title_save_modify));
	}

	private void getWindowWH() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	/**
	 * Clears the crop view, shows b and resets its base, then builds a fresh CropImage bound to
	 * this view and mHandler and starts cropping on b. mCrop is set only here, so the rotate and
	 * confirm buttons depend on this having run.
	 */
	private void resetImageView(Bitmap b) {
		mImageView.clear();
		mImageView.setImageBitmap(b);
		mImageView.setImageBitmapResetBase(b, true);
		mCrop = new CropImage(this, mImageView, mHandler);

		mCrop.crop(b);
	}

	/**
	 * Created by a field initializer while the activity is constructed on the main thread, so
	 * messages posted by worker threads are handled on the UI thread, where dialogs, views and
	 * finish can be used.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SAVE_FILE_OK:
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				Intent intent = new Intent();
				intent.putExtra(DEST_FILE_NAME, mDestImageName);
				intent.putExtra(OUTPUT_FILE_PATH, mDestImagePath);
				setResult(Activity.RESULT_OK, intent);
				finish();
				overridePendingTransition(0, R.anim.push_top_2_bottom_exit);
				break;
			// On failure the activity stays open, so the user can confirm again.
			case SAVE_FILE_FAIL:
				progressDialog.dismiss();
				Toast.makeText(mContext,
						getResources().getString(R.string.toast_get_picture_failed),
						Toast.LENGTH_SHORT).show();
				break;
			case SHOW_PROGRESS:
				mProgressBar.setVisibility(View.VISIBLE);
				break;
			case REMOVE_PROGRESS:
				// Drops any queued SHOW_PROGRESS, so a pending show cannot bring the spinner back
				// after it has been removed.
				mHandler.removeMessages(SHOW_PROGRESS);
				mProgressBar.setVisibility(View.INVISIBLE);
				break;
			}
		}
	};

	/**
	 * Lays a centred spinner over the content, hidden until SHOW_PROGRESS arrives.
	 */
	protected void addProgressbar() {
		mProgressBar = new ProgressBar(ImageCropActivity.this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		this.addContentView(mProgressBar, params);
		mProgressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.button_rotating_delete) {
			if (mIsCamera) {
				deleteFile();
			}
			finish();
			overridePendingTransition(0, R.anim.push_top_2_bottom_exit);

		} else if (v.getId() == R.id.button_rotating_turn_left) {
			// Both turns go through startRotate; the left turn is given as 270 degrees, three
			// quarter turns, rather than as a negative angle.
			mCrop.startRotate(270.0f);

		} else if (v.getId() == R.id.button_rotating_turn_right) {
			mCrop.startRotate(90.0f);

		} else if (v.getId() == R.id.button_rotating_sure) {
			// The dialog stays up until the worker's message dismisses it.
			progressDialog.show();
			saveBitmapToSD(mCrop.cropAndSave());
		}
	}

	/**
	 * Writes the bitmap to mDestImagePath at mQuality off the UI thread and reports the outcome to
	 * mHandler; any exception becomes SAVE_FILE_FAIL.
	 */
	public void saveBitmapToSD(final Bitmap bitmap) {
		new Thread(new Runnable() {
			public void run() {
				try {
					ImageUtils.bitmapToFile(bitmap, mDestImagePath, mQuality);
					mHandler.sendEmptyMessage(SAVE_FILE_OK);
				} catch (Exception e) {
					mHandler.sendEmptyMessage(SAVE_FILE_FAIL);
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Removes the source image on a background thread, so finish does not wait for the deletion.
	 */
	private void deleteFile() {
		new Thread(new Runnable() {
			public void run() {
				ImageUtils.DeleteFileFromSD(ImageCropActivity.this,
						mSrcImagePath);
			}
		}).start();
	}
}
