/*
 * Binds a list of AudienceInfo entries to the rows of an audience list, and reuses each inflated
 * row through a holder kept in the view's tag. For AudienceMicInfo entries, the uid decides
 * whether a row shows a special label or a rank number; other entries show only the rank
 * background. Every row then loads an avatar, sets the name, and shows noble and guardian icons
 * chosen by level. The backing list is handed out as is by getAudiences, and the adapter never
 * calls notifyDataSetChanged itself.
 */
package com.yy.mobile.ui.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.audience.AudienceInfo;
import com.garvato.core.channel.micinfo.AudienceMicInfo;

import java.util.ArrayList;
import java.util.List;

public final class AudienceListAdapter extends BaseAdapter
{
  private Context context;
  /**
   * Backing list, created empty and never replaced; getCount, getItem and getView all read it
   * directly.
   */
  private List<AudienceInfo> audiences;

  @Override
  public final Object getItem(int paramInt)
  {
    return getAudience(paramInt);
  }

  public AudienceListAdapter(Context paramContext)
  {
    this.audiences = new ArrayList();
    this.context = paramContext;
  }

  /**
   * Returns the live backing list, not a copy, so entries added or removed through it change what
   * the adapter shows; nothing here sends a refresh after such edits.
   */
  public final List<AudienceInfo> getAudiences()
  {
    return this.audiences;
  }

  public final int getCount()
  {
    return this.audiences.size();
  }

  private AudienceInfo getAudience(int paramInt)
  {
    return (AudienceInfo)this.audiences.get(paramInt);
  }

  /**
   * Every row reports id 0, so item ids cannot tell rows apart.
   */
  public final long getItemId(int paramInt)
  {
    return 0L;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    AudienceViewHolder localAudienceViewHolder;
    // A null convertView means a fresh row: inflate it, find each child view once and keep them in
    // a holder on the tag. A recycled row gets its holder back from the tag, so each branch below
    // must set every visibility it relies on.
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.context).inflate(2130903196, paramViewGroup, false);
      localAudienceViewHolder = new AudienceViewHolder(this);
      localAudienceViewHolder.avatar = ((CircleImageView)paramView.findViewById(2131231398));
      localAudienceViewHolder.nobleIcon = ((ImageView)paramView.findViewById(2131231399));
      localAudienceViewHolder.guardianIcon = ((ImageView)paramView.findViewById(2131231400));
      localAudienceViewHolder.nameText = ((TextView)paramView.findViewById(2131231401));
      localAudienceViewHolder.rankText = ((TextView)paramView.findViewById(2131231397));
      localAudienceViewHolder.specialText = ((TextView)paramView.findViewById(2131231395));
      localAudienceViewHolder.rankBackground = paramView.findViewById(2131231396);
      localAudienceViewHolder.specialBackground = paramView.findViewById(2131231394);
      paramView.setTag(localAudienceViewHolder);
    }
    else {
        localAudienceViewHolder = (AudienceViewHolder)paramView.getTag();
    }

    AudienceInfo audienceInfo = getAudience(paramInt);
    Logger2.info("haoran ", " item.uid = " + audienceInfo.uid);
    // Only mic entries use the uid sentinels below: uid -1 and -2 mark label rows, and any other
    // uid marks a numbered row.
    if ((audienceInfo instanceof AudienceMicInfo))
    {
        // uid -1 shows the entry's name as a special label with no background behind it.
        if (audienceInfo.uid == -1L)
        {
          localAudienceViewHolder.rankText.setVisibility(View.GONE);
          localAudienceViewHolder.rankBackground.setVisibility(View.GONE);
          localAudienceViewHolder.specialBackground.setVisibility(View.GONE);
          localAudienceViewHolder.specialText.setVisibility(View.VISIBLE);
          localAudienceViewHolder.specialText.setText(audienceInfo.name);
        }
        else if (audienceInfo.uid == -2L)
        {
          // uid -2 shows the same label, but with its background visible.
          localAudienceViewHolder.rankText.setVisibility(View.GONE);
          localAudienceViewHolder.rankBackground.setVisibility(View.GONE);
          localAudienceViewHolder.specialBackground.setVisibility(View.VISIBLE);
          localAudienceViewHolder.specialText.setVisibility(View.VISIBLE);
          localAudienceViewHolder.specialText.setText(audienceInfo.name);
        }
        else
        {
          // Ordinary mic entry: the rank text is the zero-based position, so the first row reads 0
          // and the second reads 1.
          localAudienceViewHolder.rankText.setVisibility(View.VISIBLE);
          localAudienceViewHolder.rankBackground.setVisibility(View.VISIBLE);
          localAudienceViewHolder.specialText.setVisibility(View.GONE);
          localAudienceViewHolder.specialBackground.setVisibility(View.GONE);
          localAudienceViewHolder.rankText.setText(String.valueOf(paramInt));
        }
    }
    else
    {
        // Entries that are not AudienceMicInfo hide both text labels and keep only the rank
        // background visible.
        localAudienceViewHolder.rankText.setVisibility(View.GONE);
        localAudienceViewHolder.specialText.setVisibility(View.GONE);
        localAudienceViewHolder.specialBackground.setVisibility(View.GONE);
        localAudienceViewHolder.rankBackground.setVisibility(View.VISIBLE);
    }

    // On the signed-in user's own row, the cached login profile supplies the avatar URL and index.
    // If that cache is null, the entry's own portrait fields are used, as for everyone else.
    if ((audienceInfo.uid == CoreManager2.getAuthCore().getUserId()) && (CoreManager2.getUserCore().getCacheLoginUserInfo() != null))
        FaceHelper.loadFace(CoreManager2.getUserCore().getCacheLoginUserInfo().iconUrl_100_100, CoreManager2.getUserCore().getCacheLoginUserInfo().iconIndex, FaceHelper.FaceType.FriendFace, localAudienceViewHolder.avatar, ImageConfig.faceConfig(), 2130837829);
    else
        FaceHelper.loadFace(audienceInfo.portraitUrl, audienceInfo.portraitIndex, FaceHelper.FaceType.FriendFace, localAudienceViewHolder.avatar, ImageConfig.faceConfig(), 2130837829);

    localAudienceViewHolder.nameText.setText(audienceInfo.name);
    // A level of zero or below hides the noble icon. Levels 1 to 7 each pick their own drawable,
    // and any higher level falls to resource id 0.
    if (audienceInfo.nobleLevel <= 0)
        localAudienceViewHolder.nobleIcon.setVisibility(View.GONE);
    else
    {
      localAudienceViewHolder.nobleIcon.setVisibility(View.VISIBLE);
      ImageView localImageView2 = localAudienceViewHolder.nobleIcon;

      int nobleIconId;
      switch (audienceInfo.nobleLevel)
      {
      case 1:
        nobleIconId = 2130838026;
        break;
      case 2:
        nobleIconId = 2130838003;
        break;
      case 3:
        nobleIconId = 2130838014;
        break;
      case 4:
        nobleIconId = 2130837939;
        break;
      case 5:
        nobleIconId = 2130838142;
        break;
      case 6:
        nobleIconId = 2130838059;
        break;
      case 7:
        nobleIconId = 2130838137;
        break;
      default:
        nobleIconId = 0;
        break;
      }
      localImageView2.setImageResource(nobleIconId);
    }
    // The guardian icon follows the same rule for levels 1 to 3; a higher level leaves
    // guardianIconId at its initial 0.
    if (audienceInfo.guardianLevel <= 0)
        localAudienceViewHolder.guardianIcon.setVisibility(View.GONE);
    else
    {
      localAudienceViewHolder.guardianIcon.setVisibility(View.VISIBLE);
      ImageView localImageView1 = localAudienceViewHolder.guardianIcon;

      int guardianIconId = 0;
      switch (audienceInfo.guardianLevel)
      {
      case 1:
        guardianIconId = 2130838006;
        break;
      case 2:
        guardianIconId = 2130838007;
        break;
      case 3:
        guardianIconId = 2130838008;
        break;
      default:
        break;
      }
      localImageView1.setImageResource(guardianIconId);
    }
    return paramView;
  }
}
