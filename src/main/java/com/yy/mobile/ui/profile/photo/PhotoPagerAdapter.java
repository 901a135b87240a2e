/*
 * Pager adapter over a JSON array of photo objects, one page per element. Each page is a
 * PhotoItemView created on first request and cached by position, so a revisited position reuses
 * its view and only reloads the image. No pager state is saved or restored.
 */
package com.yy.mobile.ui.profile.photo;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.yy.mobile.util.log.Logger2;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoPagerAdapter extends PagerAdapter
{
  private static final String TAG = PhotoPagerAdapter.class.getSimpleName();
  private Context context;
  /**
   * Page views keyed by position; entries are added in instantiateItem and this class removes none
   * of them.
   */
  private HashMap<Integer, PhotoItemView> itemViews;
  private JSONArray photoArray;

  public PhotoPagerAdapter(Context context, JSONArray photoArray)
  {
    this.context = context;
    this.photoArray = photoArray;
    this.itemViews = new HashMap<Integer, PhotoItemView>();
  }

  @Override
  public void destroyItem(View container, int position, Object object)
  {
    PhotoItemView.release();
  }

  @Override
  public void finishUpdate(View container)
  {
  }

  @Override
  public int getCount()
  {
    // The page count follows the array length at the time of each call.
    return this.photoArray.length();
  }

  @Override
  public Object instantiateItem(View container, int position)
  {
    PhotoItemView itemView;
    // A cached view was already added to the container on its first request, so here its image is
    // only reloaded.
    if (this.itemViews.containsKey(Integer.valueOf(position)))
    {
      itemView = (PhotoItemView)this.itemViews.get(Integer.valueOf(position));
      itemView.reloadImage();
    }
    else
    {
      itemView = new PhotoItemView(this.context);
      try
      {
        // A JSONException from get is logged, and the view is still cached and added, just without
        // an image.
        itemView.setData((JSONObject)this.photoArray.get(position));
      }
      catch (JSONException e)
      {
        Logger2.logException(TAG, e);
      }
      this.itemViews.put(Integer.valueOf(position), itemView);
      ((ViewPager)container).addView(itemView);
    }
    return itemView;
  }

  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    // This works because instantiateItem returns the page view itself as the key object.
    return view == object;
  }

  @Override
  public void restoreState(Parcelable state, ClassLoader loader)
  {
  }

  @Override
  public Parcelable saveState()
  {
    return null;
  }

  @Override
  public void startUpdate(View container)
  {
  }
}
