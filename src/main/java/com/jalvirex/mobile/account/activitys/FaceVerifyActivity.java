/*
 * Runs a front-camera portrait capture, uploads the photo, optionally runs a face check, and then
 * shows a pass or fail panel that leads on to video. The camera view sends JPEG bytes to
 * onMyJpegCallback. The bytes are downscaled, saved under PATH/filename, and reported to mHandler,
 * which switches the buttons to retake and submit. Submitting calls uploadImg. Its response either
 * calls faceVerify with the returned secret and path, or goes straight to showMyFaceResult,
 * depending on the transformer's face flag. Failures go back through onReload. The left button's
 * tag, "cancel" or "reload", decides whether that button closes the screen or retakes the photo.
 */
package com.jalvirex.mobile.account.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.android.common.Common;
import com.jalvirex.android.common.Constant;
import com.jalvirex.android.ui.OpenAcBaseActivity;
import com.jalvirex.android.widget.CommonAlertDialog;
import com.jalvirex.android.widget.CommonAlertDialog.OnUserClickListener;
import com.jalvirex.mobile.account.R;
import com.jalvirex.mobile.account.base.OpenJpegCallback;
import com.jalvirex.mobile.account.requests.FaceVerifyRequest;
import com.jalvirex.mobile.account.requests.UploadFileRequest;
import com.jalvirex.mobile.account.tools.BitmapUtils;
import com.jalvirex.mobile.account.tools.DirectoryLoader;
import com.jalvirex.mobile.account.tools.MyLogger;
import com.jalvirex.mobile.account.tools.OpenPhotoView;
import com.jalvirex.mobile.account.tools.PictureUtils;
import com.jalvirex.mobile.video.activities.SingleWayVideoActivity;
import com.jalvirex.mobile.video.activities.TwoWayVideoActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class FaceVerifyActivity extends OpenAcBaseActivity implements OpenJpegCallback {

	/**正脸识别失败*/
	protected static final int MSG_FACE_VERIFY_FAILED = 8;
	/**正脸识别成功*/
	protected static final int MSG_FACE_VERIFY_SUCCESS = 9;

	/**
	 * Written on every capture as a data URI: the base64 of the downscaled bitmap with a jpg
	 * prefix.
	 */
	@SuppressWarnings("unused")
	static String base64Str; 
	/**
	 * Built when the instance is constructed, from the first external storage path plus the
	 * configured VIDEO_SAVE_PATH, so the path list needs at least one entry.
	 */
	String PATH = DirectoryLoader.getExtSDCardPaths().get(0)
			+ ConfigManager.getInstance().getSystemConfigValue("VIDEO_SAVE_PATH");
	/**
	 * Set in initData. For example, user id 1001 and image type 3 give "1001_3.jpg", so each
	 * retake overwrites the same file.
	 */
	String filename;
	/**识别结果视图*/
	View faceResultView;
	Button takePhoto;
	OpenPhotoView photoView;
	TextView reload;
	TextView submitPhoto;
	TextView notice;
	RelativeLayout bottomLay;
	/**光扫视图*/
	ImageView mQrLineView;
	/**识别结果*/
	TextView noticeResult;
	Button resultBtn1;
	Button resultBtn2;

	boolean hasPhoto;
	/**
	 * Return value of qualityCompressAndSaveBitmap; uploadImg refuses to run while this is null or
	 * empty.
	 */
	String photoFilePath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fxc_kh_face_verify;
	}

	@Override
	protected void findViews() {
		mQrLineView = (ImageView) findViewById(R.id.fxc_kh_picture_scan_line);
		photoView = (OpenPhotoView) findViewById(R.id.fxc_kh_face_verify_sv);
		takePhoto = (Button) findViewById(R.id.fxc_kh_face_verify_take_photo);
		reload = (TextView) findViewById(R.id.fxc_kh_face_verify_reload);
		submitPhoto = (TextView) findViewById(R.id.fxc_kh_face_verify_submit_photo);
		notice = (TextView) findViewById(R.id.fxc_kh_face_verify_notice);
		bottomLay = (RelativeLayout) findViewById(R.id.fxc_kh_face_verify_take_lay);
	}

	@Override
	protected void initData() {
		super.initData();
		// Both filename and every request's parameters come from transformer, so without it the
		// screen closes before anything else runs.
		if (transformer == null) {
			Common.tips(this, "数据异常");
			finish();
			return;
		}
		filename = transformer.getUserId() + "_" + transformer.getImgType() + ".jpg";
	}

	@Override
	protected void initViews() {
		photoView.setCamera_Orientation(OpenPhotoView.FRONT_CAMERA);
		photoView.setMyJpegCallback(this);
		// The tag starts as "cancel", so the left button closes the screen until a photo has been
		// saved.
		reload.setTag("cancel");
	}

	@Override
	protected void setListeners() {
		takePhoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onTakePhoto();
			}
		});

		reload.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tag is switched by mHandler (to "reload") and by onRefreshViewState (back to
				// "cancel").
				if (reload.getTag().equals("cancel")) {
					finish();
				} else {
					onReload();
				}
			}
		});

		submitPhoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 提交结果、开始识别
				takePhoto.setVisibility(View.GONE);
				// Hides every control except the notice, so the user cannot retake or resubmit
				// while the upload and face check are running.
				reload.setVisibility(View.GONE);
				notice.setVisibility(View.VISIBLE);
				submitPhoto.setVisibility(View.GONE);
				uploadImg();
			}
		});
	}

	/**
	 * Message 0 means the photo was saved and switches to retake/submit mode; message 1 means the
	 * capture failed and restores the preview. The no-argument Handler binds to the looper of the
	 * thread that builds the activity.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				hasPhoto = true;
				reload.setTag("reload");
				reload.setText("重拍");
				submitPhoto.setVisibility(View.VISIBLE);
				takePhoto.setVisibility(View.GONE);
				break;
			case 1:
				Common.tips(FaceVerifyActivity.this, "拍取大头照失败,请重试!");
				onReload();
				hasPhoto = false;
				break;
			default:
				break;
			}
		}

	};

	final void onTakePhoto() {
		// Blocks a second takePicture until the callback arrives; onRefreshViewState enables the
		// button again.
		takePhoto.setEnabled(false);
		photoView.takePicture();
	}

	/**
	 * Restores the pre-capture state: take button shown, left button back in cancel mode, scan
	 * line and submit hidden.
	 */
	private void onRefreshViewState() {
		bottomLay.setVisibility(View.VISIBLE);
		mQrLineView.setVisibility(View.GONE);
		takePhoto.setVisibility(View.VISIBLE);
		reload.setVisibility(View.VISIBLE);
		reload.setText("取消");
		reload.setTag("cancel");
		notice.setVisibility(View.GONE);
		submitPhoto.setVisibility(View.GONE);
		takePhoto.setEnabled(true);
	}

	final void onReload() {
		// Restarts the camera preview before resetting the controls, so the user sees a live image
		// again.
		photoView.startPreView();
		onRefreshViewState();
		hasPhoto = false;
	}

	/**
	 * 上传图片
	 */
	final void uploadImg() {
		// Happens when no capture has been saved yet, or when saving returned no path.
		if (TextUtils.isEmpty(photoFilePath)) {
			Common.tips(FaceVerifyActivity.this, "图片路径异常!");
			onReload();
		} else {
			// 扫描动画
			startScanAnimation();
			// Base parameters from transformer, plus the image type and the local file that
			// UploadFileRequest sends.
			HashMap<String, String> paramMap = transformer.createParameterMap();
			paramMap.put("image_type", "otherimg");
			paramMap.put("filePath", photoFilePath);
			UploadFileRequest request = new UploadFileRequest(paramMap,
					new ResponseListener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							MyLogger.e(response.toString());
							try {

								// A missing error_no defaults to -1, so a reply without it is
								// treated as a failed upload.
								int errorNo = response.optInt("error_no", -1);
								String errorInfo = response.optString("error_info", "上传大头照失败!");
								if (errorNo == 0) {
									JSONObject resultObject = response.getJSONArray(
											"results").getJSONObject(0);
									String img_secret_key = resultObject.optString("secret");
									String img_path = resultObject.optString("filepath");
									// "1" sends the uploaded file's secret and server path on to
									// faceVerify; any other value shows the pass result directly.
									if ((transformer.getIsFace()).equals("1")) {
										faceVerify(img_secret_key, img_path);// 开启人脸识别
									} else {
										showMyFaceResult("1");
									}
								} else {
									mQrLineView.clearAnimation();
									Common.tips(FaceVerifyActivity.this, errorInfo);
									onReload();
								}
							} catch (JSONException e) {
								// A reply without a results array, or with an empty one, ends here
								// and only dismisses progress and logs the error.
								dismissProgress();
								e.printStackTrace();
							}
						}

						@Override
						public void onErrorResponse(Exception error) {
							dismissProgress();
							mQrLineView.clearAnimation();
							Common.tips(FaceVerifyActivity.this, "网络异常了，请重试！");
							onReload();
						}
					});
			startTask(request);
		}
	}

	private void startScanAnimation() {
		mQrLineView.setVisibility(View.VISIBLE);
		// X stays at full scale while Y grows from 0 to 1. With the default top-left pivot, the
		// line sweeps down from the top every 2000 ms and keeps restarting until clearAnimation is
		// called.
		ScaleAnimation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.RESTART);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(2000);
		mQrLineView.startAnimation(animation);
	}

	/**
	 * 人脸识别验证
	 * @return void
	 */
	final void faceVerify(String... params) {
		// Needs the image secret at index 0 and the server file path at index 1.
		if (params == null || params.length < 2) {
			showFaceFairNotice("图片参数异常!");
			return;
		}
		HashMap<String, String> parmas = transformer.createParameterMapFace();
		parmas.put("url", transformer.getUrl());
		parmas.put("img_secret_key", params[0]);// 正面图片密钥
		parmas.put("img_path", params[1]);
		FaceVerifyRequest request = new FaceVerifyRequest(parmas,
				new ResponseListener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						MyLogger.e(response.toString());
						int errorNo = response.optInt("error_no", -1);
						String errorInfo = response.optString("error_info", "人脸识别验证失败!");
						if (errorNo == 0) {
							try {
								JSONObject result = response.getJSONArray(
										"results").getJSONObject(0);
								String pass_flag = result.optString("pass_flag");
								showMyFaceResult(pass_flag);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if (-999 == errorNo) {
							showLogoutNoticeDialog(errorInfo);
						} else {
							showFaceFairNotice(errorInfo);
						}
					}

					@Override
					public void onErrorResponse(Exception error) {
						mQrLineView.clearAnimation();
						Common.tips(FaceVerifyActivity.this, "网络异常了，请重试！");
						onReload();
					}
				});
		startTask(request);
	}

	/**
	 * An empty description is replaced with a default no-face message. The dialog's listener
	 * closes the screen only for button id 24 and returns true for every id.
	 */
	public void showFaceFairNotice(String description) {
		String content = description;
		if (TextUtils.isEmpty(content)) {
			content = "亲，您拍摄的大头照没有有效的人脸哦！";
		}
		// The listener is set on the dialog class itself just before showDialog, so it applies to
		// the dialog shown here.
		CommonAlertDialog.setOnClickListener(new OnUserClickListener() {

			@Override
			public boolean onClick(DialogInterface dialog, int id) {
				switch (id) {
				case 24:
					finish();
					break;
				default:
					break;
				}
				return true;
			}
		});
		CommonAlertDialog.showDialog(this, content, "确定", null);
	}

	// 返回按键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back releases the camera through finish before the default key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	// 摄像头资源释放
	@Override
	public void finish() {
		// Closes the camera before the activity ends; every exit path of this screen goes through
		// here.
		photoView.close();
		hasPhoto = false;
		super.finish();
	}

	// 摄像头重新打开
	@Override
	protected void onRestart() {
		// Both branches reopen the front camera. The controls are reset only when the result panel
		// is not showing, so a visible result stays in place.
		if (faceResultView != null && faceResultView.getVisibility() == View.VISIBLE) {
			photoView.open(OpenPhotoView.FRONT_CAMERA);
		} else {
			photoView.open(OpenPhotoView.FRONT_CAMERA);
			onRefreshViewState();
		}
		super.onRestart();
	}

	// 摄像头资源释放
	@Override
	protected void onStop() {
		// Releases the camera whenever the screen leaves view; onRestart reopens it.
		photoView.close();
		super.onStop();
	}

	@Override
	public void onMyJpegCallback(final byte[] data, Camera camera) {
		// Null data means the capture failed, so message 1 returns the screen to preview.
		if (data == null) {
			mHandler.sendEmptyMessage(1);
		} else
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// IMG_SIZE is parsed as the JPEG quality; a missing or non-numeric value makes
					// parseInt throw.
					int qualityCompress = Integer.parseInt(ConfigManager
							.getInstance().getSystemConfigValue(
									"IMG_SIZE"));
					// Decodes the JPEG bytes into a smaller bitmap sized against 666 by 666 bounds
					// before encoding and saving it.
					Bitmap bm = PictureUtils.getSmallBitmap(data, 666, 666);
					base64Str = "data:image/jpg;base64,"
							+ BitmapUtils.bitmapToBase64(bm);
					photoFilePath = PictureUtils.qualityCompressAndSaveBitmap(
							bm, qualityCompress, PATH, filename);
					// Sent only after photoFilePath is set, so the submit button that message 0
					// shows always has a path to upload.
					mHandler.sendEmptyMessage(0);
				}
			});
	}

	/**
	 * @param pass_flag 识别结果
	 * @return void
	 */
	final void showMyFaceResult(final String pass_flag) {
		// Called from network response listeners, so the view changes are moved onto the UI
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				bottomLay.setVisibility(View.GONE);
				mQrLineView.clearAnimation();
				mQrLineView.setVisibility(View.GONE);
				// Inflated and added over the content only once; later results reuse the same view
				// and its buttons.
				if (faceResultView == null) {
					final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					faceResultView = inflater.inflate(
							R.layout.fxc_kh_single_verify_result, null);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					FaceVerifyActivity.this.addContentView(faceResultView, params);
					noticeResult = (TextView) faceResultView
							.findViewById(R.id.fxc_kh_face_result_notice);
					resultBtn1 = (Button) faceResultView
							.findViewById(R.id.fxc_kh_face_result_record);
					resultBtn2 = (Button) faceResultView
							.findViewById(R.id.fxc_kh_face_result_try_again);
					faceResultView.setVisibility(View.VISIBLE);
				} else {
					faceResultView.setVisibility(View.VISIBLE);
				}
				// The panel texts and buttons are set only for "1" and "0"; any other flag shows
				// the panel with its previous or layout-default content.
				if (pass_flag.equals("1")) {
					noticeResult.setText("这些年过去,您还是一如既往的美\n接下来请您自助完成一段录制");
					Drawable drawable = getResources().getDrawable(
							R.drawable.fxc_kh_single_verify_success);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());  
					noticeResult.setCompoundDrawables(null, drawable, null, null); 
					resultBtn1.setText("录制视频");
					resultBtn1.setVisibility(View.VISIBLE);
					resultBtn2.setVisibility(View.INVISIBLE);
					// Closes the camera, then hands transformer to the single-way recording
					// screen.
					resultBtn1.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							photoView.close();
							Intent intent = new Intent(FaceVerifyActivity.this,
									SingleWayVideoActivity.class);
							intent.putExtra(Constant.INTENT_TRANS_PARAMS,
									transformer);
							startActivity(intent);
							finish();
						}
					});
				} else if (pass_flag.equals("0")) {
					noticeResult.setText("这些您动刀次数过多,系统已无法识别");
					Drawable drawable = getResources().getDrawable(
							R.drawable.fxc_kh_single_verify_fair);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());  
					noticeResult.setCompoundDrawables(null, drawable, null, null); 
					resultBtn1.setText("联系客服");
					resultBtn1.setText("再试一次");
					resultBtn1.setVisibility(View.INVISIBLE);
					resultBtn2.setVisibility(View.VISIBLE);
					resultBtn1.setOnClickListener(new OnClickListener() {
						// 视频联系客服
						@Override
						public void onClick(View v) {
							photoView.close();
							Intent intent = new Intent(FaceVerifyActivity.this,
									TwoWayVideoActivity.class);
							intent.putExtra(Constant.INTENT_TRANS_PARAMS,
									transformer);
							startActivity(intent);
							finish();
						}
					});
				}
				// Set for every result: hides the panel and returns to live preview for another
				// attempt.
				resultBtn2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						faceResultView.setVisibility(View.GONE);
						onReload();
					}
				});
			}
		});
	}

}
