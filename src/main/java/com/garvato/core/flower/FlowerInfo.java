/*
 * Local model of the user's flower stock: how many are owned, the cap, and how many are added per
 * growth interval. Info and send replies load server values and stamp flowerStartTime with the
 * current second. calculate later advances the stock by the whole intervals elapsed since that
 * stamp and carries the leftover seconds in hasIncreasedSecs. reset sets both timer fields back to
 * -1, which calculate treats as no reply yet. The fields travel through a Parcel in a fixed order.
 */
package com.garvato.core.flower;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.log.Logger2;

public final class FlowerInfo
  implements Parcelable
{
  public static final Parcelable.Creator<FlowerInfo> CREATOR = new FlowerInfoCreator();
  /**
   * These defaults apply until an info reply arrives: growth every 300 seconds, one flower per
   * interval, and a cap of 3.
   */
  private int flowerIncInterval = 300;
  private int flowerIncNum = 1;
  private int flowerNumMax = 3;
  private int flowerOwnedNums = 0;
  /**
   * When both timer fields are -1, no reply has been parsed yet or reset was called, and calculate
   * does nothing.
   */
  private long flowerStartTime = -1L;
  private int hasIncreasedSecs = -1;
  
  public FlowerInfo() {}
  
  /**
   * Reads the fields in the order writeToParcel writes them, so the two methods must change
   * together.
   */
  public FlowerInfo(Parcel paramParcel)
  {
    this.flowerNumMax = paramParcel.readInt();
    this.flowerIncNum = paramParcel.readInt();
    this.flowerIncInterval = paramParcel.readInt();
    this.flowerOwnedNums = paramParcel.readInt();
    this.hasIncreasedSecs = paramParcel.readInt();
    this.flowerStartTime = paramParcel.readLong();
  }
  
  private long currentSec()
  {
    return System.currentTimeMillis() / 1000L;
  }
  
  @Override
  public final int describeContents()
  {
    return 0;
  }
  
  public final int getFlowerIncInterval()
  {
    return this.flowerIncInterval;
  }
  
  public final int getFlowerIncNum()
  {
    return this.flowerIncNum;
  }
  
  public final int getFlowerNumMax()
  {
    return this.flowerNumMax;
  }
  
  public final int getFlowerOwnedNums()
  {
    return this.flowerOwnedNums;
  }
  
  public final int getFlowerRemainedSecs()
  {
    // Interval minus carried seconds minus seconds since the stamp, floored at 0. Example: 300 -
    // 100 - 50 gives 150.
    int i = this.flowerIncInterval - this.hasIncreasedSecs - (int)(currentSec() - this.flowerStartTime);
    if (i <= 0) {
      return 0;
    }
    return i;
  }
  
  public final long getFlowerStartTime()
  {
    return this.flowerStartTime;
  }
  
  public final int getHasIncreasedSecs()
  {
    return this.hasIncreasedSecs;
  }
  
  public final boolean hasMaxOwnerNums()
  {
    // Uses exact equality. calculate clamps the owned count to the cap, so this holds once growth
    // reaches the cap.
    return this.flowerOwnedNums == this.flowerNumMax;
  }
  
  public final void parseFlowerInfoRsp(FlowerInfoRsp paramFlowerInfoRsp)
  {
    // A failed reply, or one without a growth interval, keeps the local state.
    if ((paramFlowerInfoRsp.result.intValue() != 0) || (paramFlowerInfoRsp.flwIncSecs.intValue() <= 0)) {
      return;
    }
    this.flowerNumMax = paramFlowerInfoRsp.flwNumMax.intValue();
    this.flowerIncNum = paramFlowerInfoRsp.flwIncNum.intValue();
    this.flowerIncInterval = paramFlowerInfoRsp.flwIncSecs.intValue();
    this.flowerOwnedNums = paramFlowerInfoRsp.flwOwnedNums.intValue();
    // flwRemainSecs is stored as the seconds already carried toward the next growth, counted from
    // the new stamp.
    this.hasIncreasedSecs = paramFlowerInfoRsp.flwRemainSecs.intValue();
    this.flowerStartTime = currentSec();
  }
  
  public final void parseFlowerSendRsp(FlowerSendRsp paramFlowerSendRsp)
  {
    if ((paramFlowerSendRsp != null) && (paramFlowerSendRsp.result.intValue() == 0))
    {
      // A successful send reply sets only the owned count and the timer; the cap and the growth
      // settings stay as loaded.
      this.flowerOwnedNums = paramFlowerSendRsp.flwOwnedNums.intValue();
      this.hasIncreasedSecs = paramFlowerSendRsp.flwRemainSecs.intValue();
      this.flowerStartTime = currentSec();
    }
  }
  
  public final void reset()
  {
    this.hasIncreasedSecs = -1;
    this.flowerStartTime = -1L;
    this.flowerOwnedNums = 0;
  }
  
  public final void setFlowerOwnedNums(int paramInt)
  {
    this.flowerOwnedNums = paramInt;
  }
  
  @Override
  public final String toString()
  {
    return "FlowerInfo[flowerNumMax = " + this.flowerNumMax + ", flowerIncNum = " + this.flowerIncNum + ", flowerIncInterval = " + this.flowerIncInterval + ", flowerOwnedNums = " + this.flowerOwnedNums + ", hasIncreasedSecs = " + this.hasIncreasedSecs + "]";
  }
  
  @Override
  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeInt(this.flowerNumMax);
    paramParcel.writeInt(this.flowerIncNum);
    paramParcel.writeInt(this.flowerIncInterval);
    paramParcel.writeInt(this.flowerOwnedNums);
    paramParcel.writeInt(this.hasIncreasedSecs);
    paramParcel.writeLong(this.flowerStartTime);
  }
  
  // Adds the flowers grown since the last update, capped at the maximum
  public final void calculate()
  {
    if ((this.flowerStartTime == -1L) && (this.hasIncreasedSecs == -1))
    {
      Logger2.error("jdoe", "waiting for flower query rsp");
      return;
    }
    // Example: interval 300, increment 1, carry 100 and 500 seconds elapsed give a total of 600.
    // That grows (600/300)*1 = 2 flowers, leaves a carry of 0 and moves the stamp to now.
    int j = (int)(currentSec() - this.flowerStartTime);
    int i = this.hasIncreasedSecs + j;
    j = i / this.flowerIncInterval * this.flowerIncNum;
    this.flowerStartTime = currentSec();
    this.hasIncreasedSecs = (i % this.flowerIncInterval);
    this.flowerOwnedNums += j;
    // At or above the cap, the count is pinned to flowerNumMax and the carry is dropped.
    if (this.flowerOwnedNums >= this.flowerNumMax)
    {
      this.flowerOwnedNums = this.flowerNumMax;
      this.hasIncreasedSecs = 0;
    }
    Logger2.info("jdoe", "flower = " + toString());
  }
}
