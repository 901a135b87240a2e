/*
 * A SurfaceView whose drawing surface is handed to a native video renderer, which is identified by
 * a long handle. Every constructor runs init, which registers the view as its own SurfaceHolder
 * callback and creates the native view. Every native call then receives that handle until release
 * sets it to 0. The surface callbacks pass the surface, its size and its created or destroyed
 * state on to native code. For manual drawing, createByteBuffer allocates a bitmap and a direct
 * buffer for the caller to fill, and drawCanvas copies that buffer into the bitmap and draws it.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.duowan.mobile.utils.DebugLog;

import java.nio.ByteBuffer;

public class YVideoView extends SurfaceView implements SurfaceHolder.Callback {
	
	// Render scale mode
	public static final int kScaleModeFillParent = 0;
	public static final int kScaleModeAspectFit = 1;
	public static final int kScaleModeClipToBounds = 2;
	
	// Rotate angle
	public static final int kRotateAngle0 = 0;
	public static final int kRotateAngle90 = 1;
	public static final int kRotateAngle180 = 2;
	public static final int kRotateAngle270 = 3;
	
	// Surface state
	private static final int kSurfaceCreated = 0;
	private static final int kSurfaceDestroyed = 1;

	/**
	 * Native view handle returned by CreateView and passed as the first argument of every native
	 * method; release sets it to 0.
	 */
	private long context = 0;
	private int bgColor = 0x00000000;     // 背景颜色
	/**
	 * createByteBuffer creates this together with bmpByteBuffer, and they are dropped together;
	 * drawCanvas refuses to draw unless both exist.
	 */
	private Bitmap drawBmp = null;        // 每次绘制的bitmap
	private ByteBuffer bmpByteBuffer = null;

	private int picWidth = 0;             // 图片实际宽度
	private int picHeight = 0;            // 图片实际高度

	/**
	 * getVideoScreenshot uses these as the bitmap size and returns null while either one is 0, so
	 * the caller must set them first.
	 */
	public int screenshotWidth = 0;       // 渲染后的截屏宽度
	public int screenshotHeight = 0;      // 渲染后的截屏高度
	
	public YVideoView(Context context) {
		super(context);
		init(true);
	}
	
	public YVideoView(Context context, boolean isRGB) {
		super(context);
		init(isRGB);
	}

	public YVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(true);
	}
	
	/*
     * Initialize
     */
    private void init(boolean isRGB) {
    	DebugLog.info(this,"[call] YVideoView.init");
        getHolder().addCallback(this);
        setFocusable(true);
        // During construction the view has not been laid out, so getWidth and getHeight return 0
        // here; the real size reaches native code later through surfaceChanged.
        context = CreateView(getWidth(), getHeight(), isRGB);
    }
    
	/*
     * Release
     */
    public void release() {
    	DebugLog.info(this,"[call] YVideoView.release");
		try {
			getHolder().removeCallback(this);

			// The Java bitmap is freed before the native view is released.
			if(drawBmp != null) {
				drawBmp.recycle();
				drawBmp = null;
				bmpByteBuffer = null;
			}
			
			ReleaseView(context);
			context = 0;

			if (drawBmp != null) {
				drawBmp.recycle();
				drawBmp = null;
				bmpByteBuffer = null;
			}
		} finally {
		}
    }

	public long getViewContext() {
		return context;
	}
    
    /*
	 * Set render scale mode
	 */
	public boolean setScaleMode(int scaleMode) {
		return SetScaleMode(context, scaleMode);
	}

	/*
	 * Set rotate angle
	 */
	public boolean setRotateAngle(int rotateAngle) {
		return SetRotageAngle(context, rotateAngle);
	}
	
	public boolean setClearColor(int color){
		this.bgColor = color;
		// Color.red and the others return 0 to 255, and the byte cast keeps the bit pattern, so
		// 200 arrives as -56. bgColor is stored for drawCanvas.
		return SetClearColor(context, (byte)Color.red(color), (byte)Color.green(color), (byte)Color.blue(color));
	}

	/*
	 * Link to video
	 */
	public boolean linkToVideo(long sourceId, long videoId) {
		// A native result of 0 means success.
		int result = LinkToVideoStream(context, sourceId, videoId);
		DebugLog.info(this, "[call] YVideoView.unlinkFromVideo %d %d %d", sourceId&0xFFFFFFFF, videoId >> 32, result);
		return result == 0;
	}

	/*
	 * Unlink from video
	 */
	public boolean unlinkFromVideo(long sourceId, long videoId) {
		int result = UnlinkFromVideoStream(context, sourceId, videoId);
		DebugLog.info(this, "[call] YVideoView.unlinkFromVideo %d %d %d", sourceId&0xFFFFFFFF, videoId >> 32, result);
		return result == 0;
	}
	
	/*
	 * Is linked to a video
	 */
	public boolean isLinkToVideo(long sourceId, long videoId) {
		return IsLinkToVideoStream(context, sourceId, videoId);
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		DebugLog.info(this, "Surface created, context: %d.", context);
		// The native side receives the surface before it is marked as created.
		ChangeSurface(context, holder.getSurface());
		SetSurfaceState(context, kSurfaceCreated);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		DebugLog.info(this, "change frame, width: %d, height: %d, context: %d", width, height, context);
		// The native render frame always starts at origin 0,0 and spans the full new surface size.
		ChangeFrame(context, 0, 0, width, height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		DebugLog.info(this, "Surface destroyed, context: %d.", context);
		SetSurfaceState(context, kSurfaceDestroyed);
	}

	/*
	 * 创建图片用的BitmapByteBuffer
	 * depth_in_bits:只支持32和16 [RGBA / RGB565]
	 */
	public ByteBuffer createByteBuffer(int width, int height, int depth_in_bits){
		ByteBuffer resultBuffer = null;
		// Any previous bitmap is recycled on every call, even when the size is unchanged.
		if(drawBmp != null) {
			drawBmp.recycle();
			drawBmp = null;
			bmpByteBuffer = null;
		}

		this.picWidth = width;
		this.picHeight = height;
		if(depth_in_bits == 32){
			drawBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}else if(depth_in_bits == 16){
			drawBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		}else{
			// Depths other than 32 and 16 return null and leave no bitmap, so drawCanvas will
			// refuse to draw.
			return resultBuffer;
		}

		if (bmpByteBuffer != null) {
			resultBuffer = bmpByteBuffer;
		} else {
			try {
				// Size example: depth 32 at 640x480 gives 4*640*480 = 1,228,800 bytes. If
				// allocation fails, the method returns null and bmpByteBuffer stays null.
				bmpByteBuffer = ByteBuffer.allocateDirect(depth_in_bits / 8 * width * height);
			} catch (Throwable t) {
				DebugLog.error(this, t.getMessage());
			}
			resultBuffer = bmpByteBuffer;
		}

		return resultBuffer;
	}

	/*
	 * 获取View解码渲染后的Bitmap
	 */
	public Bitmap getVideoScreenshot() {
		Bitmap resultBitmap = null;

		byte[] picData = GetCurrentPictureData(context);
		// copyPixelsFromBuffer needs at least screenshotWidth*screenshotHeight*4 bytes, because
		// the bitmap is ARGB_8888.
		if(picData != null && screenshotWidth > 0 && screenshotHeight > 0){
			resultBitmap = Bitmap.createBitmap(screenshotWidth, screenshotHeight, Bitmap.Config.ARGB_8888);
			ByteBuffer buffer = ByteBuffer.wrap(picData);
			resultBitmap.copyPixelsFromBuffer(buffer);
		}

		return resultBitmap;

	}

	/*
	 * 在nativelayer之上，手动绘制bitmap到canvas上
	 * dest_right和dest_bottom:表示显示区域的右下角坐标
	 */
    public void drawCanvas(int dest_left, int dest_top, int dest_right, int dest_bottom, int src_width) {
    	if (bmpByteBuffer == null) {
    		DebugLog.error(this,"Invalid draw canvas request, byte buffer is not found!");
    		return;
    	}

    	if (drawBmp == null || drawBmp.isRecycled()) {
    		DebugLog.error(this,"Invalid draw canvas request, draw bitmap is not found!");
    		return;
    	}

    	// The source rectangle spans src_width columns rather than picWidth, so a caller can leave
    	// out extra columns on the right, such as row padding.
    	Rect src = new Rect(0, 0, src_width, picHeight);
        Rect dst = new Rect(dest_left, dest_top, dest_right, dest_bottom);

		try {
			// copyPixelsFromBuffer reads from the buffer's current position and advances it, so
			// without the rewind a second draw would start at the end of the buffer.
			bmpByteBuffer.rewind();
			drawBmp.copyPixelsFromBuffer(bmpByteBuffer);
			Canvas canvas = getHolder().lockCanvas();
			if (canvas != null) {
				// PorterDuff CLEAR ignores the color and makes the canvas fully transparent before
				// the bitmap is drawn.
				canvas.drawColor(bgColor, PorterDuff.Mode.CLEAR);
				canvas.drawBitmap(drawBmp, src, dst, null);

				// The canvas is posted only when it was locked; if locking failed, nothing is
				// drawn and an error is logged.
				getHolder().unlockCanvasAndPost(canvas);
			} else {
				DebugLog.error(this,"Lock canvas failed!");
			}
		} catch (Throwable t) {
			DebugLog.error(this, t.getMessage());
		}
    }
	
	/*
	 ******************************************************************************************
	 * JNI interface
	 ******************************************************************************************
	 */
	private native long CreateView(int width, int height, boolean isRGB);
	private native void ReleaseView(long context);
	private native boolean SetScaleMode(long context, int scaleMode);
	private native boolean SetRotageAngle(long context, int rotateAngle);
	private native boolean SetClearColor(long context, byte red, byte green, byte blue);
	private native int LinkToVideoStream(long context, long sourceId, long videoId);
	private native int UnlinkFromVideoStream(long context, long sourceId, long videoId);
	private native boolean IsLinkToVideoStream(long context, long sourceId, long videoId);
	private native void ChangeSurface(long context, Object surface);
	private native void ChangeFrame(long context, int x, int y, int width, int height);
	private native void SetSurfaceState(long context, int state);
	private native byte[] GetCurrentPictureData(long context);
}
