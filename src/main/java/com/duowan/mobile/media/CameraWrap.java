/*
 * Wraps an Android camera as one lazily created instance that feeds preview frames and recorded
 * video to native code. The constructor starts the native side and a background HandlerThread, and
 * the nested Runnable tasks use that thread's Handler for recording work. Opening a camera, rear
 * directly or front through reflection, runs getPara, which picks the preview size, frame rate and
 * torch support and updates VIDEO_WIDTH, VIDEO_HEIGHT and FRAME_RATE. MyPrevCallback keeps a
 * snapshot frame and, while encoding is on, hands each frame to PushData. MediaRecorder writes
 * H.264 in MP4 either to a file, which is stopped after about a second and then fed to the native
 * H.264 parser, or to a local socket pair whose receiving end ReadSocketTask drains into PushData.
 */
package com.duowan.mobile.media;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.media.MediaRecorder;
import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.duowan.mobile.YYApp;
import com.duowan.mobile.utils.DebugLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class CameraWrap {
	/**
	 * switchCamera treats FRONT_CAMERA as front and any other value as rear.
	 */
	public static final int FRONT_CAMERA = 0;
	public static final int REAR_CAMERA = 1;

	/**
	 * getPara picks the smallest supported preview rate at or above this value, and
	 * prepareVideoRecorder uses it directly as the recorder frame rate.
	 */
	private final static int EXPECT_FRAME_RATE = 10;

	/**
	 * Codes passed to OnCameraEventHandler.onEvent; BAD_CAMERA is sent when opening the rear
	 * camera, setting up the local sockets, preparing the socket recorder or starting the camera
	 * for a file recording fails.
	 */
	public static final int PREVIEW_STARTED = 1;
	public static final int PREVIEW_STOPPED = 2;
	public static final int RECORD_READY = 3;
	public static final int REC_START = 5;
	public static final int REC_STOP = 6;
	public static final int BAD_CAMERA = 7;

	private int anchorNativePointer = 0;
	private Camera mCamera = null;
	/**
	 * Built by startCamera; StartRecordToFileTask reads its mOnSurfaceChanged and mCameraStarted
	 * flags, so it must be set before that task runs.
	 */
	CameraPreview mCameraPrevious = null;
	MediaRecorder mMediaRecorder = null;
	/**
	 * Set true only after prepareVideoRecorder succeeds, just before start; ReadSocketTask loops
	 * while it is true, and the stop tasks check it before calling stop on the recorder.
	 */
	boolean isRecording = false;
	private int mCurrentCam = REAR_CAMERA;
	private boolean mHasFrontCamera = false;
	private boolean mCanTorch = false;
	private HandlerThread mHandlerThread = null;
	Handler mHandler = null;

	private int h264HandlerNativePointer = 0;

	private int mAppId = 0;
	/**
	 * Overwritten in the constructor with the processor count.
	 */
	private int CPU_TYPE = 1;

	/**
	 * Defaults to 320x240 until getPara stores the chosen preview size; these values go to
	 * PushData with every frame or chunk, and getSnapshot copies them.
	 */
	public int VIDEO_WIDTH = 320;
	public int VIDEO_HEIGHT = 240;
	/**
	 * Replaced by getPara with the chosen supported rate before it is applied to the preview
	 * parameters.
	 */
	private int FRAME_RATE = 10;

	OnCameraEventHandler mEventHandler = null;
	/**
	 * Shared between the preview callback, which fills data and sets updated, and getSnapshot,
	 * which returns this same object.
	 */
	SnapshotInfo mSnapshotInfo = new SnapshotInfo();
	private boolean mUseFrontFacingCamera = false;
	private OnSurfaceCreatedHandler mSurfaceHandler = null;

	private MyPrevCallback mPrevCallback = new MyPrevCallback(this);
	/**
	 * Turned on by startVideoEncoder and off by stopVideoEncoder; the preview callback forwards
	 * frames only while it is true.
	 */
	boolean mEncodeStarted = false;

	/**
	 * Created by StartRecToSocketTask and closed by StopRecToSocketTask; the recorder writes into
	 * sender's descriptor and ReadSocketTask reads from receiver.
	 */
	LocalServerSocket lss;
	LocalSocket receiver, sender;
	ReadSocketTask mReadSocketTask;
	UploadDataHandler mUploadDataHandler = new UploadDataHandler(this);
	/**
	 * bitRate adds up the bytes ReadSocketTask reads and count is the number of CalcBitRateTask
	 * runs, so bitRate/count is the average bytes per run.
	 */
	int bitRate = 0;
	int count = 0;
	CalcBitRateTask mCalcBitRateTask = new CalcBitRateTask(this);

	/**
	 * Set by checkForCamera from whether a platform class can be loaded.
	 */
	boolean isAvailableSprintFFC = true;
	boolean useFront = true;
	/**
	 * Changed only after setParameters succeeds in setTorch, so it reflects the last applied flash
	 * mode.
	 */
	private boolean mTorchMode = false;

	// JNI implements
	private native void InitJNI(Object cameraWrap);

	private native void DeinitJNI();

	public void setEventHandler(OnCameraEventHandler handler) {
		mEventHandler = handler;
	}

	/**
	 * Returns the shared SnapshotInfo, not a new one, after refreshing width and height from the
	 * current video size.
	 */
	public SnapshotInfo getSnapshot() {
		mSnapshotInfo.width = VIDEO_WIDTH;
		mSnapshotInfo.height = VIDEO_HEIGHT;
		return mSnapshotInfo;
	}

	public boolean isTorchModeOn() {
		return mTorchMode;
	}

	/**
	 * Looks up getNumberOfCameras through reflection; any exception, such as the method not
	 * existing, leaves the result false.
	 */
	public boolean hasFrontCamera() {
		boolean hasCamera = false;
		do {
			try {
				Method getNumOfCamMethod = Camera.class.getMethod("getNumberOfCameras", (Class<?>[]) null);
				DebugLog.log(this, "Got method");
				int cam_num = (Integer) getNumOfCamMethod.invoke(null, (Object[]) null);
				DebugLog.log(this, "has %d camera", cam_num);
				// CAMERA_FACING_FRONT is 1, so at least two cameras are required: with 2 cameras 2
				// >= 2 gives true, and with 1 camera it gives false.
				if (cam_num >= CameraInfo.CAMERA_FACING_FRONT + 1)
					hasCamera = true;
			} catch (Exception e) {
				DebugLog.log(this, "Failed");
				e.printStackTrace();
			}
		} while (false);
		return hasCamera;
	}

	private static CameraWrap mCameraWrap = null;

	/**
	 * The first call builds the instance, which also runs InitJNI and starts the handler thread;
	 * every later call returns that same object.
	 */
	public static CameraWrap getCameraWrap() {
		if (mCameraWrap == null)
			mCameraWrap = new CameraWrap();
		return mCameraWrap;
	}

	/**
	 * Only sets the flag that startCamera reads; a camera that is already open is not reopened.
	 */
	public void useFrontFacingCamera(boolean set) {
		mUseFrontFacingCamera = set;
	}

	/**
	 * The thread must be started before getLooper is called, because HandlerThread returns no
	 * looper for a thread that is not alive.
	 */
	private CameraWrap() {
		InitJNI(this);
		DebugLog.log(this, "CameraWrap created");
		mHandlerThread = new HandlerThread("CameraWrap HandlerThread");
		mHandlerThread.start();
		mHandler = new Handler(mHandlerThread.getLooper());

		CPU_TYPE = Runtime.getRuntime().availableProcessors();
		DebugLog.log(this, "CPU number %d", CPU_TYPE);
	}

	/**
	 * Quitting the looper drops any tasks still queued, including a self-reposting
	 * CalcBitRateTask; mHandler is cleared afterwards.
	 */
	public void release() {
		DeinitJNI();
		mHandlerThread.quit();

		if (mHandler != null)
			mHandler = null;

		DebugLog.log(this, "CameraWrap released");
	}

	public void setSurfaceHandler(OnSurfaceCreatedHandler surfaceHandler) {
		mSurfaceHandler = surfaceHandler;
	}

	/**
	 * Opens the camera chosen by mUseFrontFacingCamera, then wraps whatever mCamera holds in a new
	 * CameraPreview, even when opening failed, and passes it to the surface handler.
	 */
	private void startCamera() {
		DebugLog.log(this, "Start camera");

		if (!mUseFrontFacingCamera)
			openRearCamera();
		else
			openFrontFacingCamera();

		mCameraPrevious = new CameraPreview(YYApp.context, mCamera, mEventHandler, this);
		if (mSurfaceHandler != null)
			mSurfaceHandler.surfaceCreated(mCameraPrevious);
	}

	private void stopCamera() {
		DebugLog.log(this, "Stop Camera");
		if (mCamera != null) {
			// From API level 8, reconnect locks the camera again after prepareVideoRecorder
			// unlocked it for MediaRecorder, before preview is stopped and the camera released.
			if (Integer.parseInt(Build.VERSION.SDK) >= 8) {
				try {
					mCamera.reconnect();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
		// PREVIEW_STOPPED is sent even when no camera was open.
		if (mEventHandler != null)
			mEventHandler.onEvent(PREVIEW_STOPPED);
	}

	/**
	 * Requires an open camera; it installs the single MyPrevCallback instance.
	 */
	public void setPreviewCallback() {
		DebugLog.log(this, "Set CamerPrev func");
		mCamera.setPreviewCallback(mPrevCallback);
	}

	/**
	 * Clearing updated lets the next preview frame refresh the snapshot; REC_START is sent even
	 * when no camera is open, in which case encoding stays off.
	 */
	private void startVideoEncoder(int width, int height, int numFrame) {
		DebugLog.log(this, "Start Video Encoder");
		if (mCamera != null) {
			mSnapshotInfo.updated = false;
			mEncodeStarted = true;
		} else
			DebugLog.log(this, "Camera empty");
		if (mEventHandler != null)
			mEventHandler.onEvent(REC_START);
	}

	private void stopVideoEncoder() {
		DebugLog.log(this, "Stop Video Encoder");
		mEncodeStarted = false;
		mSnapshotInfo.updated = false;
		if (mEventHandler != null)
			mEventHandler.onEvent(REC_STOP);
	}

	/**
	 * Does nothing unless a camera is open and getPara found a torch mode; any failure is only
	 * printed and leaves mTorchMode unchanged.
	 */
	private void setTorch(boolean on) {
		if (mCamera != null && mCanTorch) {
			try {
				Camera.Parameters parameters = mCamera.getParameters();
				if (on)
					parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
				else
					parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
				mCamera.setParameters(parameters);
				mTorchMode = on;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only records which camera the next startCamera opens and always returns true.
	 */
	private boolean switchCamera(int targetCam) {
		DebugLog.log(this, "Switch Camera to %d", targetCam);

		do {
			if (targetCam == FRONT_CAMERA) {
				mUseFrontFacingCamera = true;
			} else {
				mUseFrontFacingCamera = false;
			}
		} while (false);
		return true;
	}

	/**
	 * Needs an open camera and, when toFile is false, a sender connected by StartRecToSocketTask;
	 * on a prepare failure it releases the recorder and returns false.
	 */
	final boolean prepareVideoRecorder(int width, int height, int frame_num, boolean toFile) {
		boolean prepareSuccess = true;
		DebugLog.log(this, "prepare VideoRecorder %d %d %d", width, height, frame_num);

		if (mMediaRecorder == null) {
			mMediaRecorder = new MediaRecorder();
		} else {
			mMediaRecorder.reset();
		}

		// Step 1: Unlock and set camera to MediaRecorder
		mCamera.unlock();
		mMediaRecorder.setCamera(mCamera);

		// Step 2: Set sources
		mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		// MediaRecorder requires this order: source, then output format, then output file, size,
		// encoder and rate, then prepare.
		mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		// The file path matches ANALYSIS_FILE_PATH, which ParseStartTask reads after the recording
		// stops.
		if (toFile) {
			mMediaRecorder.setOutputFile("/sdcard/temp.mp4");
		} else
			mMediaRecorder.setOutputFile(sender.getFileDescriptor());

		mMediaRecorder.setVideoSize(width, height);
		mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		mMediaRecorder.setVideoFrameRate(EXPECT_FRAME_RATE);

		try {
			mMediaRecorder.prepare();
		} catch (IllegalStateException e) {
			DebugLog.log(this, "IllegalStateException preparing MediaRecorder: " + e.getMessage());
			releaseMediaRecorder();
			prepareSuccess = false;
		} catch (IOException e) {
			DebugLog.log(this, "IOException preparing MediaRecorder: " + e.getMessage());
			releaseMediaRecorder();
			prepareSuccess = false;
		}

		return prepareSuccess;
	}

	/**
	 * The null check lets this run more than once; StartRecToSocketTask calls it again after a
	 * failed prepare has already released the recorder.
	 */
	final void releaseMediaRecorder() {
		if (mMediaRecorder != null) {
			mMediaRecorder.reset(); // clear recorder configuration
			mMediaRecorder.release(); // release the recorder object
			mMediaRecorder = null;
		}
	}

	/**
	 * Any failure to load the class, of whatever exception type, sets the flag to false.
	 */
	private void checkForCamera() {
		try {
			// Check for Sprint Front Facing Camera API
			Class.forName("android.hardware.HtcFrontFacingCamera");
			// Found
			isAvailableSprintFFC = true;
		} catch (Exception ex) {
			// not found
			isAvailableSprintFFC = false;
		}

	}

	/**
	 * Any camera already held is reconnected and released first. Any exception while opening or
	 * configuring ends in the catch, which sends BAD_CAMERA.
	 */
	private void openRearCamera() {
		DebugLog.log(this, "getCameraInstance");
		if (mCamera != null) {
			if (Integer.parseInt(Build.VERSION.SDK) >= 8) {
				try {
					mCamera.reconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mCamera.release();
			mCamera = null;
		}
		try {
			mCamera = Camera.open();
			Parameters parameters = mCamera.getParameters();
			// getPara must run before the parameters are set, because it also sets FRAME_RATE,
			// VIDEO_WIDTH, VIDEO_HEIGHT and mCanTorch.
			Size target_size = getPara(parameters);
			mSnapshotInfo.dataWidth = target_size.width;
			mSnapshotInfo.dataHeight = target_size.height;
			parameters.setPreviewSize(target_size.width, target_size.height);
			parameters.setPreviewFrameRate(FRAME_RATE);
			parameters.setPreviewFormat(ImageFormat.NV21);
			mCamera.setParameters(parameters);
		} catch (Exception e) {
			e.printStackTrace();
			if (mEventHandler != null)
				mEventHandler.onEvent(BAD_CAMERA);
		}

	}

	/**
	 * Uses reflection so the class still loads on platforms without the multi-camera API; each
	 * camera index is checked, and every reflective failure is logged and falls through to the
	 * null check below.
	 */
	private void openFrontFacingCamera() {
		// Looks up the front-facing camera through reflection; falls back to the rear camera
		try {
			Class<?> cameraClass = Class.forName("android.hardware.Camera");
			Method getNumOfCamMethod = cameraClass.getMethod("getNumberOfCameras", (Class<?>[]) null);
			int cam_num = 0;
			if (getNumOfCamMethod != null) {
				cam_num = (Integer) getNumOfCamMethod.invoke(null, (Object[]) null);
			}
			Object cameraInfo = null;

			Class<?> cameraInfoClass = Class.forName("android.hardware.Camera$CameraInfo");
			if (cameraInfoClass != null) {
				cameraInfo = cameraInfoClass.newInstance();
			}
			Field facing = null;
			if (cameraInfo != null) {
				facing = cameraInfo.getClass().getField("facing");
			}

			Method getCameraInfoMethod = cameraClass.getMethod("getCameraInfo", Integer.TYPE, cameraInfoClass);
			if (getCameraInfoMethod != null && cameraInfoClass != null && facing != null) {
				for (int i = 0; i < cam_num; i++) {
					// The same cameraInfo object is filled again for each index, and its facing
					// field is then read.
					getCameraInfoMethod.invoke(null, i, cameraInfo);
					if (facing.getInt(cameraInfo) == CameraInfo.CAMERA_FACING_FRONT) {
						try {
							Method openMethod = cameraClass.getMethod("open", int.class);
							if (openMethod != null) {
								mCamera = (Camera) openMethod.invoke(null, i);
								Parameters parameters = mCamera.getParameters();
								Size target_size = getPara(parameters);
								mSnapshotInfo.dataWidth = target_size.width;
								mSnapshotInfo.dataHeight = target_size.height;
								parameters.setPreviewSize(target_size.width, target_size.height);
								parameters.setPreviewFrameRate(FRAME_RATE);
								parameters.setPreviewFormat(ImageFormat.NV21);
								mCamera.setParameters(parameters);
							}
						} catch (RuntimeException e) {
							DebugLog.log(this, "Camera failed to open: " + e.getLocalizedMessage());
						}
					}
				}
			}
		} catch (ClassNotFoundException e) {
			DebugLog.log(this, "ClassNotFoundException" + e.getLocalizedMessage());
		} catch (NoSuchMethodException e) {
			DebugLog.log(this, "NoSuchMethodException" + e.getLocalizedMessage());
		} catch (NoSuchFieldException e) {
			DebugLog.log(this, "NoSuchFieldException" + e.getLocalizedMessage());
		} catch (IllegalAccessException e) {
			DebugLog.log(this, "IllegalAccessException" + e.getLocalizedMessage());
		} catch (InvocationTargetException e) {
			DebugLog.log(this, "InvocationTargetException" + e.getLocalizedMessage());
		} catch (InstantiationException e) {
			DebugLog.log(this, "InstantiationException" + e.getLocalizedMessage());
		} catch (SecurityException e) {
			DebugLog.log(this, "SecurityException" + e.getLocalizedMessage());
		}

		// If no front camera was opened, mCamera is still null and the rear camera is used
		// instead.
		if (mCamera == null) {
			DebugLog.log(this, "Open Front Camera fail, fallback to open rear camera");
			openRearCamera();
			return;
		}

	}

	/**
	 * Picks exactly 320x240 if it is listed, or else the size with the smallest width (the first
	 * such size if several tie). For example, [640x480, 176x144, 320x240] gives 320x240, and
	 * [640x480, 176x144, 352x288] gives 176x144; an empty list would fail at get.
	 */
	private Size getPara(Parameters parameters) {
		List<Size> preSizeList = parameters.getSupportedPreviewSizes();
		DebugLog.log(this, ">>Supported Previous Size");
		Size target_size = null;
		int min = Integer.MAX_VALUE;
		int min_index = 0;
		boolean flag = false;
		for (int i = 0; i < preSizeList.size(); i++) {
			if (preSizeList.get(i).width < min) {
				min = preSizeList.get(i).width;
				min_index = i;
			}
			if ((preSizeList.get(i).width == 320 && preSizeList.get(i).height == 240)) {
				target_size = preSizeList.get(i);
				flag = true;
			}
		}
		if (!flag)
			target_size = preSizeList.get(min_index);

		List<Integer> PreFormatList = parameters.getSupportedPreviewFormats();
		for (int i = 0; i < PreFormatList.size(); i++) {
		}

		// Picks the smallest rate at or above EXPECT_FRAME_RATE: [15, 30, 7] gives 15. If no rate
		// qualifies, frame_index stays 0 and the first listed rate is used, so [5, 7] gives 5.
		List<Integer> FramerateList = parameters.getSupportedPreviewFrameRates();
		int frame_index = 0;
		int min_frame = Integer.MAX_VALUE;
		for (int i = 0; i < FramerateList.size(); i++) {
			int cur_frame = FramerateList.get(i);
			if (cur_frame >= EXPECT_FRAME_RATE && cur_frame - EXPECT_FRAME_RATE < min_frame) {
				frame_index = i;
				min_frame = cur_frame - EXPECT_FRAME_RATE;
			}
		}
		FRAME_RATE = FramerateList.get(frame_index);
		DebugLog.log(this, "Find Target FrameRate %d", FRAME_RATE);

		// getSupportedFlashModes returns null when flash modes are not supported; the resulting
		// exception is swallowed, and mCanTorch stays false because it is reset before the loop.
		List<String> supportedFlashList = parameters.getSupportedFlashModes();

		try {
			mCanTorch = false;
			for (int i = 0; i < supportedFlashList.size(); i++) {
				if (supportedFlashList.get(i).contains(new StringBuffer("torch"))) {
					DebugLog.log(this, "Support TorchMode");
					mCanTorch = true;
					break;
				}
			}

		} catch (Exception e) {

		}

		VIDEO_WIDTH = target_size.width;
		VIDEO_HEIGHT = target_size.height;
		DebugLog.log(this, "width %d height %d", VIDEO_WIDTH, VIDEO_HEIGHT);
		return target_size;
	}

	/**
	 * PushData receives both raw preview frames from MyPrevCallback and recorder bytes from
	 * UploadDataHandler, always with the current VIDEO_WIDTH and VIDEO_HEIGHT. ParseStartTask
	 * calls the H.264 methods in order: create, parse each chunk, GetH264Param, then destroy.
	 */
	final native void PushData(byte[] data, int len, int width, int height);

	final native int CreateH264ParseHandle();

	final native int ParseH264Data(byte[] data, int len);

	final native int GetH264Param();

	final native int DestoryH264ParseHandle();

	/**
	 * Must stay equal to the output path in prepareVideoRecorder, since the parse reads what the
	 * recording wrote.
	 */
	@SuppressLint("SdCardPath")
	private static final String ANALYSIS_FILE_PATH = "/sdcard/temp.mp4";

	/**
	 * Reposts itself every 1000 ms on mHandler once posted. count is raised before the division,
	 * so the divisor is at least 1; after 3 runs with 150000 bytes read, it logs 50000.
	 */
	static class CalcBitRateTask implements Runnable {
		final CameraWrap wrap;

		CalcBitRateTask(CameraWrap wrap) {
			this.wrap = wrap;
		}

		public void run() {
			wrap.count++;
			DebugLog.log(this,"bitRate %d",wrap.bitRate/wrap.count);
			wrap.mHandler.postDelayed(wrap.mCalcBitRateTask, 1000);
		}

	}

	/**
	 * Stores a frame only when updated is false, so the snapshot keeps the first frame after
	 * startVideoEncoder or stopVideoEncoder clears the flag. Every frame goes to PushData while
	 * encoding is on.
	 */
	static class MyPrevCallback implements PreviewCallback {
		final CameraWrap wrap;

		MyPrevCallback(CameraWrap wrap) {
			this.wrap = wrap;
		}

		public void onPreviewFrame(byte[] data, Camera camera) {
			if (data == null) {
				DebugLog.log(this, "Empty preview frame data");
				return;
			}
			if (wrap.mSnapshotInfo.updated == false) {
				wrap.mSnapshotInfo.data = data;
				wrap.mSnapshotInfo.updated = true;
			}
			if (wrap.mEncodeStarted) {
				wrap.PushData(data, data.length,
						wrap.VIDEO_WIDTH, wrap.VIDEO_HEIGHT);
			}
		}

	}

	public interface OnCameraEventHandler {
		public void onEvent(int eventCode);
		public void onCapability(boolean hasFrontCamera, boolean canTorch);
	}

	/**
	 * Receives each CameraPreview that startCamera builds.
	 */
	public interface OnSurfaceCreatedHandler {
		public void surfaceCreated(CameraPreview previewer);
	}

	/**
	 * Posted by StopRecordToFileTask after the recorder has stopped, so the file is complete.
	 * GetH264Param, the destroy call and RECORD_READY run even when the file cannot be opened or
	 * read.
	 */
	static class ParseStartTask implements Runnable {
		final CameraWrap wrap;

		ParseStartTask(CameraWrap wrap) {
			this.wrap = wrap;
		}

		public void run() {
			DebugLog.log(this,"ParseStart Task run");
			wrap.CreateH264ParseHandle();
			InputStream fileStream = null; 
			File file = new File(ANALYSIS_FILE_PATH); 
			try {
				fileStream = new FileInputStream(file);
				byte[] data = new byte[1024]; 
				int readLength = 0; 
				// read returns -1 at the end of the file, and the last chunk can be shorter than
				// 1024 bytes, so readLength rather than the buffer size is passed on.
				while ((readLength = fileStream.read(data)) != -1) 
				{ 
					wrap.ParseH264Data(data,readLength);
				} 
				fileStream.close(); 
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} 
	        wrap.GetH264Param();
	        wrap.DestoryH264ParseHandle();
	        if(wrap.mEventHandler != null)
	        	wrap.mEventHandler.onEvent(CameraWrap.RECORD_READY);
			DebugLog.log(this,"ParseTask done");
		}

	}

	/**
	 * Reads the recorder's output from the receiving socket until isRecording turns false. A
	 * negative read ends the loop, zero-length reads are skipped, and IOExceptions are printed
	 * while the loop goes on.
	 */
	static class ReadSocketTask extends Thread {
		final CameraWrap wrap;
		private RecDataHandler dataHandler = null;
		private InputStream fis = null;

		public ReadSocketTask(CameraWrap wrap,RecDataHandler ur) {
			this.wrap = wrap;
			dataHandler = ur;
		}

		public void run() {
			DebugLog.log(this,"ReadSocketThread run");
			try {
				fis = wrap.receiver.getInputStream();
			} catch (IOException e) {
				e.printStackTrace();
			}
			while (wrap.isRecording) {
				int n = 0;
				try {
					// A new buffer is allocated on each read, sized to the receive buffer size
					// (500000 as set by StartRecToSocketTask).
					byte[] buffer = new byte[wrap.receiver.getReceiveBufferSize()];
					n = fis.read(buffer);
					if (n < 0)
						break;
					if(dataHandler!=null&&n!=0)
						dataHandler.onData(buffer,n);
					wrap.bitRate+=n;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			DebugLog.log(this,"ReadingThread quit");
		}

	}

	interface RecDataHandler {
		void onData(byte[] data,int len);
	}

	/**
	 * width and height are the video size set by getSnapshot, and dataWidth and dataHeight are the
	 * preview buffer size recorded when a camera opens. isValid requires data and a nonzero width
	 * and height, and toString prints only the data size.
	 */
	public static class SnapshotInfo {
		public byte[] data;
		public int width;
	    public int height;
	    public int dataWidth;
	    public int dataHeight;

	    public boolean updated;

	    public boolean isValid() {
	    	return data != null && width != 0 && height != 0;
	    }

	    public String toString() {
	    	return String.format("%d %d", dataWidth, dataHeight);
	    }
	}

	/**
	 * Builds a local socket pair: the server socket must exist before receiver connects, and
	 * accept then returns the server side of that connection as sender. A failure at any step
	 * sends BAD_CAMERA and nothing is recorded.
	 */
	static class StartRecToSocketTask implements Runnable {
		final CameraWrap wrap;
		private int width,height,frameRate;

		public StartRecToSocketTask(CameraWrap wrap,int width,int height,int frameRate) {
			this.wrap = wrap;
			this.width = width;
			this.height = height;
			this.frameRate = frameRate;
		}

		public void run() {
					wrap.receiver = new LocalSocket();
					try {
						wrap.lss = new LocalServerSocket(
								"VideoCamera");
						wrap.receiver.connect(new LocalSocketAddress("VideoCamera"));
						wrap.receiver.setReceiveBufferSize(500000);
						wrap.receiver.setSendBufferSize(500000);
						wrap.sender = wrap.lss.accept();
						wrap.sender.setReceiveBufferSize(500000);
						wrap.sender.setSendBufferSize(500000);
					} catch (IOException e) {
						e.printStackTrace();
						if (wrap.mEventHandler != null)
							wrap.mEventHandler.onEvent(BAD_CAMERA);
						return;
					}

					if (wrap.prepareVideoRecorder(width, height, frameRate, false)) {
						// Set before the reader thread starts, because that thread's loop exits at
						// once while isRecording is false.
						wrap.isRecording = true;
						wrap.mMediaRecorder.start();
								wrap.mReadSocketTask = new ReadSocketTask(wrap,wrap.mUploadDataHandler);
								wrap.mReadSocketTask.start();
						DebugLog.log(this, "REC Start");
					} else {
						DebugLog.log(this, "preprareVideoRecorder Error");
						wrap.releaseMediaRecorder();
						if (wrap.mEventHandler != null)
							wrap.mEventHandler.onEvent(wrap.BAD_CAMERA);
					}
				}

	}

	/**
	 * The branches cover every combination of the two preview flags. When the surface is not
	 * ready, a new copy of the task is posted every second until it is; when the preview is
	 * running, the recording starts and a stop is scheduled 1000 ms later.
	 */
	static class StartRecordToFileTask implements Runnable {
		final CameraWrap wrap;
		private int width,height,frameRate;

		public StartRecordToFileTask(CameraWrap wrap,int width,int height,int frameRate) {
			this.wrap = wrap;
			this.width = width;
			this.height = height;
			this.frameRate = frameRate;
		}

		public void run() {
					if (wrap.mCameraPrevious.mOnSurfaceChanged
							&& wrap.mCameraPrevious.mCameraStarted) {
						if (wrap.prepareVideoRecorder(width,height,frameRate,true)) {
							wrap.isRecording = true;
							wrap.mMediaRecorder.start();

							wrap.mHandler.postDelayed(new StopRecordToFileTask(wrap), 1000);
							DebugLog.log(this, "Start REC to file");
						} else {
							DebugLog.log(this, "preprareVideoRecorder Error");
							wrap.releaseMediaRecorder();
						}

					} else if (wrap.mCameraPrevious.mOnSurfaceChanged
							&& !wrap.mCameraPrevious.mCameraStarted) {
						DebugLog.log(this, "Surface ready but camera not started, error");
						if(wrap.mEventHandler!=null)
							wrap.mEventHandler.onEvent(wrap.BAD_CAMERA);
					} else if (!wrap.mCameraPrevious.mOnSurfaceChanged) {
						DebugLog.log(this, "Surface not ready, wait 1s");
						wrap.mHandler.postDelayed(new StartRecordToFileTask(wrap,width,height,frameRate), 1000);
					}
				}
	}

	/**
	 * The recorder is stopped only when isRecording is true. Clearing the flag ends
	 * ReadSocketTask's loop, and all three sockets are closed inside one try.
	 */
	static class StopRecToSocketTask implements Runnable {
		final CameraWrap wrap;

		private StopRecToSocketTask(CameraWrap wrap) {
			this.wrap = wrap;
		}

		public void run() {
			DebugLog.log(this, "Stop Rec Task");
			if (wrap.isRecording) {
				wrap.mMediaRecorder.stop();
				wrap.releaseMediaRecorder();
			}
			wrap.isRecording = false;
			try {
				wrap.lss.close();
				wrap.receiver.close();
				wrap.sender.close();
			} catch (Exception e) {
				DebugLog.log(this, "Stop Rec Task failed: " + e.getMessage());
			}
			DebugLog.log(this, "Stop Rec Task done");

		}

	}

	/**
	 * Does nothing if no recording is active. Otherwise the parse is posted to the same handler,
	 * so it runs only after stop and release have finished the file.
	 */
	static class StopRecordToFileTask implements Runnable {
		final CameraWrap wrap;

		StopRecordToFileTask(CameraWrap wrap) {
			this.wrap = wrap;
		}

		public void run() {
			DebugLog.log(this, "Stop Rec Task");
			if (wrap.isRecording) {
				wrap.mMediaRecorder.stop();
				wrap.releaseMediaRecorder();
				wrap.isRecording = false;
				wrap.mHandler.post(new ParseStartTask(wrap));

			}
		}

	}

	/**
	 * Passes each chunk read from the socket to the native layer through the same PushData entry
	 * that preview frames use.
	 */
	static class UploadDataHandler implements RecDataHandler {
		final CameraWrap wrap;

		UploadDataHandler(CameraWrap wrap) {
			this.wrap = wrap;
		}

		@Override
		public void onData(byte[] data, int len) {
			wrap.PushData(data, len, wrap.VIDEO_WIDTH, wrap.VIDEO_HEIGHT);
		}

	}
};
