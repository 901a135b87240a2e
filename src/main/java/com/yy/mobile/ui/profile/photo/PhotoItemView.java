/*
 * Frame layout that holds one photo for a pager. It inflates a layout containing a
 * RecycleImageView and loads the image whose URL sits under the "pUrl" key of the JSON object
 * passed to setData. reloadImage repeats that load from the stored object, so setData has to run
 * first.
 */
package com.yy.mobile.ui.profile.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.util.log.Logger2;

import org.json.JSONObject;

public class PhotoItemView extends FrameLayout
{
  private static final String TAG = PhotoItemView.class.getSimpleName();
  /**
   * Object stored by setData and read again by reloadImage.
   */
  private JSONObject data;
  private RecycleImageView imageView;

  public PhotoItemView(Context context)
  {
    super(context);
    initView();
  }

  public PhotoItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView();
  }

  private void initView()
  {
    // The layout is inflated with no parent and then added as this view's single child.
    View view = LayoutInflater.from(getContext()).inflate(2130903240, null);
    this.imageView = ((RecycleImageView)view.findViewById(2131231514));
    addView(view);
  }

  public final void reloadImage()
  {
    try
    {
      String url = this.data.getString("pUrl");
      ImageLoader.getInstance().loadImage(url, this.imageView, ImageConfig.defaultConfig(), 2130838540);
    }
    catch (Exception e)
    {
      Logger2.logException(TAG, e);
    }
  }

  public final void setData(JSONObject data)
  {
    this.data = data;
    try
    {
      String url = data.getString("pUrl");
      ImageLoader.getInstance().loadImage(url, this.imageView, ImageConfig.defaultConfig(), 2130838540);
    }
    catch (Exception e)
    {
      Logger2.logException(TAG, e);
    }
  }

  public static void release()
  {
  }
}
