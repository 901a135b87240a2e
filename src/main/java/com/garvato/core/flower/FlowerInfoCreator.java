/*
 * Parcelable creator that rebuilds a FlowerInfo through its Parcel constructor and allocates
 * FlowerInfo arrays.
 */
package com.garvato.core.flower;

import android.os.Parcel;
import android.os.Parcelable;

final class FlowerInfoCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel paramParcel)
  {
    return new FlowerInfo(paramParcel);
  }
  
  @Override
  public final Object[] newArray(int paramInt)
  {
    return new FlowerInfo[paramInt];
  }
}
