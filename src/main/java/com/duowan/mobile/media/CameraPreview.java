/*
 * A SurfaceView that shows a Camera preview and sizes itself to the video's aspect ratio. The
 * constructor registers the view as its holder's callback. When the surface changes it stops any
 * running preview, attaches the holder and restarts preview, then reports event 1 and asks the
 * CameraWrap to set its preview callback. If that fails it reports event 7 instead. Either way it
 * takes VIDEO_WIDTH over VIDEO_HEIGHT from the CameraWrap as the target ratio, which onMeasure
 * uses to enlarge one dimension. The camera and CameraWrap must be non-null by the time the
 * surface changes.
 */
package com.duowan.mobile.media;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.duowan.mobile.utils.DebugLog;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
   /**
    * A zero ratio means none is set, and onMeasure then defers to SurfaceView.
    */
   public static float DONT_CARE = 0;
   /**
    * Width divided by height; starts at 0, which equals DONT_CARE.
    */
   private float mAspectRatio;
   private SurfaceHolder mHolder;
   private Camera mCamera;
   private Context mContext;
   private CameraWrap mCameraInst;
   /**
    * Set after startPreview succeeds in surfaceChanged, and cleared if attaching or starting
    * throws.
    */
   public boolean mCameraStarted = false;
   public boolean mOnSurfaceChanged = false;
   private CameraWrap.OnCameraEventHandler mEventHandler = null;

   public CameraPreview(Context context, Camera camera, CameraWrap.OnCameraEventHandler eventHandler,
           CameraWrap newCamera) {
      super(context);
      DebugLog.debug(this, "CameraPreview create");
      // Install a SurfaceHolder.Callback so we get notified when the
      // underlying surface is created and destroyed.
      mCamera = camera;
      mContext = context;
      mHolder = getHolder();
      mHolder.addCallback(this);
      // Push-buffer surface type, which older Android versions require for a camera preview
      // surface.
      mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
      mEventHandler = eventHandler;
      mCameraInst = newCamera;
      DebugLog.debug(this, "CamearaPreview create done");
   }
   
   @Override
   public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
      DebugLog.debug(this, "SurfaceChanged");
      if (mHolder != holder) { DebugLog.debug(this, "Not the same holder"); }
      if (mHolder.getSurface() == null) {
         DebugLog.debug(this, "Get surface failed");
      } else {
         // stop preview before making changes
         try {
            mCamera.stopPreview();
         } catch (Exception e) {
            DebugLog.debug(this, "1");
         }
         try {
            if (mHolder != null) {
               mCamera.setPreviewDisplay(mHolder);
               mCamera.startPreview();
               mCameraStarted = true;
               // Event 1 follows a successful start; event 7 below follows a failure.
               if (mEventHandler != null) { mEventHandler.onEvent(1); }
               mCameraInst.setPreviewCallback();
            } else {
               DebugLog.debug(this, "mHolder is null");
            }
         } catch (Exception e){
            mCameraStarted = false;
            e.printStackTrace();
            if (mEventHandler != null) { mEventHandler.onEvent(7); }
         }
         // Runs whether or not preview started; an unchanged ratio skips relayout in
         // setAspectRatio.
         setAspectRatio(mCameraInst.VIDEO_WIDTH, mCameraInst.VIDEO_HEIGHT);
      }
   }
   
   @Override
   public void surfaceDestroyed(SurfaceHolder holder) {
       DebugLog.debug(this, "SurfaceDestoryed");
       DebugLog.debug(this, "Destory Done");
       if (mCamera != null) {
           // Only the preview is stopped; the camera is not released here.
           mCamera.stopPreview();
       }
   }

   public void surfaceCreated(SurfaceHolder holder) {
       DebugLog.debug(this, "surface created");
   }
   
   public void setAspectRatio(int width, int hight) {
      // Both sizes are cast to float first, so 640x480 gives 1.333 rather than the integer 1.
      float ar = (float)width/(float)hight;
      setAspectRatio(ar);
   }
   
   public void setAspectRatio(float ar) {
      // Exact float comparison; layout and redraw are requested only when the ratio actually
      // changes.
      if (mAspectRatio != ar) {
         mAspectRatio = ar;

         requestLayout();
         invalidate();

      }
   }
   
   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      DebugLog.debug(this, "onMeasure");
      if (mAspectRatio != DONT_CARE) {
         int w = View.MeasureSpec.getSize(widthMeasureSpec);
         int h = View.MeasureSpec.getSize(heightMeasureSpec);
         // A zero size from either spec falls through to the default SurfaceView measure.
         if (w > 0 && h > 0) {
            int width = w;
            int height = h;
            float ar = (float) w/h;
            // E.g. 1080x1920 with target 640/480: the ratio 0.5625 is lower, so width becomes
            // (int)(1920*1.3333334)=2560 and height stays 1920. The view overflows its bounds
            // rather than letterboxing.
            if (ar > mAspectRatio) {
               height = (int) (w/mAspectRatio);
            } else if (ar < mAspectRatio) {
               width = (int) (h*mAspectRatio);
            }
            Log.i("VideoPreview", "ar " + mAspectRatio + " setting size: " + width + 'x' + height);
            setMeasuredDimension(width, height);
            return;
         }
      }
 
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }
}
