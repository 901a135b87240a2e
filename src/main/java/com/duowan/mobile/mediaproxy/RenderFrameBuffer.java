package com.duowan.mobile.mediaproxy;

import android.util.Log;

import com.duowan.mobile.utils.DebugLog;

import java.nio.ByteBuffer;

/*
 * Render Frame Buffer
 */
public class RenderFrameBuffer {

	/*
	 * Frame format
	 */
	public static final int FORMAT_RGB = 0;
	public static final int FORMAT_NV12 = 1;
	public static final int FORMAT_I420 = 2;
	public static final int FORMAT_RGB565 = 3;
	public static final int FORMAT_UNKNOWN = 4;

	/**
	 * Native handle: -1 before the constructor assigns it, 0 after release; calls after release
	 * pass 0 to native code.
	 */
	private long mContext = -1;
	private ByteBuffer mFrameBuffer = null;
	private int mWidth = 0;
	private int mHeight = 0;
	private int mPixWidth = 0; // Pixel width
	private int mFrameFormat = FORMAT_UNKNOWN; // Frame format

	// Y buffer descriptor
	private int mWidthY = 0; // Valid width
	private int mHeightY = 0; // Valid height

	// UV buffer descriptor
	private int mWidthUV = 0; // Valid width
	private int mHeightUV = 0; // Valid height

	// Buffer offset
	private int mOffsetY = 0; // Offset of Y buffer
	private int mOffsetU = 0; // Offset of U buffer
	private int mOffsetV = 0; // Offset of V buffer

	/*
	 * Constructor
	 */
	public RenderFrameBuffer(boolean isRgb) {

		// Set frame format
		if (!isRgb) {
			// isRgb=false starts as FORMAT_RGB565 and isRgb=true as FORMAT_UNKNOWN, until
			// setYUVBufferInfo overwrites the format.
			mFrameFormat = FORMAT_RGB565;
		}

		// Create render frame buffer context by JNI
		mContext = createRenderFrameBufferContext(isRgb);
	}

	// Link to video stream
	public boolean linkToStream(long streamId, long videoId) {
		// Native code returns 0 on success.
		return linkToVideoStream(mContext, streamId, videoId) == 0;
	}

	// UnLink from video stream
	public boolean unLinkFromStream(long streamId, long videoId) {
		return unLinkFromVideoStream(mContext, streamId, videoId) == 0;
	}

	// Render frame
	public boolean render() {
		return renderFrame(mContext);
	}

	// Get frame buffer
	public ByteBuffer getFrame() {
		return mFrameBuffer;
	}

	// Get buffer width
	public int getWidth() {
		return mWidth;
	}

	// Get buffer height
	public int getHeight() {
		return mHeight;
	}

	// Get pixel width
	public int getPixWidth() {
		return mPixWidth;
	}

	// Get format
	public int getFrameFormat() {
		return mFrameFormat;
	}

	// Get Y width
	public int getWidthY() {
		return mWidthY;
	}

	// Get Y height
	public int getHeightY() {
		return mHeightY;
	}

	// Get UV width
	public int getWidthUV() {
		return mWidthUV;
	}

	// Get UV height
	public int getHeightUV() {
		return mHeightUV;
	}

	// Get Y offset
	public int getOffsetY() {
		return mOffsetY;
	}

	// Get U offset
	public int getOffsetU() {
		return mOffsetU;
	}

	// Get V offset
	public int getOffsetV() {
		return mOffsetV;
	}

	// Create frame buffer if need
	public ByteBuffer createByteBufferIfNeed(int width, int height,
			int depth_in_bits, int stride) {

		// Reuses the buffer only when width and height match; a different depth or stride alone
		// does not reallocate, and stride is recorded only here.
		if (mWidth == width && mHeight == height && mFrameBuffer != null) {
			return mFrameBuffer;
		} else {
			mWidth = width;
			mHeight = height;
			mPixWidth = stride;
			Log.d("createByteBufferIfNeed", "width " + mWidth + " height "+ mHeight + " pixwidth " + mPixWidth);
			try {
				// Size ignores stride: depth/8*width*height, e.g. 32 bits at 640x480 = 1,228,800
				// bytes. Depth is divided by 8 first, so 12 bits counts as 1 byte per pixel.
				mFrameBuffer = ByteBuffer.allocateDirect(depth_in_bits / 8
						* width * height);
			} catch (Throwable t) {
				// On failure the new size is already stored but the buffer is null, so a repeat
				// call with the same size retries.
				DebugLog.error(this, t.getMessage());
				mFrameBuffer = null;
			}
		}

		return mFrameBuffer;
	}

	// Set YUV buffer descriptor
	public void setYUVBufferInfo(int frameFormat, int validWidthY,
			int validHeightY, int validWidthUV, int validHeightUV, int offsetY,
			int offsetU, int offsetV) {

		mFrameFormat = frameFormat;
		mWidthY = validWidthY;
		mHeightY = validHeightY;
		mWidthUV = validWidthUV;
		mHeightUV = validHeightUV;
		mOffsetY = offsetY;
		mOffsetU = offsetU;
		mOffsetV = offsetV;
	}

	// Release
	public void release() {

		// Release native memory by JNI
		release(mContext);

		// Clear managed memory
		mFrameBuffer = null;
		// Zeroed after the native release, so later calls hand 0 to native code.
		mContext = 0;
	}

	// Get context
	public long getContext() {
		return mContext;
	}

	/*
	 ******************************************************************************************
	 * JNI interface
	 ******************************************************************************************
	 */
	private native long createRenderFrameBufferContext(boolean isRgb);

	private native int linkToVideoStream(long context, long streamId,
			long videoId);

	private native int unLinkFromVideoStream(long context, long streamId,
			long videoId);

	private native boolean renderFrame(long context);

	private native void release(long context);
}
