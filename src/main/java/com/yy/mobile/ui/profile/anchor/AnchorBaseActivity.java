/*
 * Implements the profile, shenqu and subscribe client interfaces with empty bodies, so a subclass
 * of BaseUserActivity gets no-op defaults for every callback. Apart from onCreate, which only
 * calls the superclass, no method here reads its arguments, stores state or touches the UI. A
 * subclass that needs a result must override the matching method; any callback it leaves alone is
 * silently dropped. The class keeps no fields, so nothing is shared between callbacks, and no
 * order of calls is needed.
 */
package com.yy.mobile.ui.profile.anchor;

import android.os.Bundle;

import com.yy.mobile.ui.profile.personal.BaseUserActivity;
import com.garvato.core.ent.EntError;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquProtocol.ShenquCommentMarshall;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;
import com.garvato.core.shenqu.ShenquTanmuInfo;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.SubscribeInfo;

import java.util.List;
import java.util.Map;

public class AnchorBaseActivity extends BaseUserActivity implements IProfileClient, IShenquClient,
        ISubscribeClient {
    /**
     * Adds nothing to the superclass setup; a subclass still has to set its own content view.
     */
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
    }



    /**
     * Profile results (request, update, fan count) are ignored here; override to show or react to
     * them.
     */
    @Override
    public void onRequestProfile( EntUserInfo userInfo )
    {
       
    }

    @Override
    public void onUpdateProfile( int result )
    {
        
    }

    @Override
    public void onQueryFansNum( int result, long fansUid, int fansNum )
    {
        
    }

    /**
     * Favor add, cancel, list and check results are ignored; result codes and ids are not
     * inspected.
     */
    @Override
    public void onAddShenquFavor( int result, long shenquId )
    {
        
    }

    @Override
    public void onCancelShenquFavor( int result, long shenquId )
    {
        
    }

    /**
     * The list and its reach-end flag are dropped, so paging state is not tracked here.
     */
    @Override
    public void onQueryShenquFavorList( int totalCount, List<ShenquDetailMarshall> shenquList, boolean bReachEnd )
    {
        
    }

    @Override
    public void onShenquIsFavor( int result, long shenquId )
    {
        
    }

    /**
     * Follow-list and follow-check results are ignored.
     */
    @Override
    public void onQueryMyFollowList( int totalCount, List<ShenquDetailMarshall> shenquList, boolean bReachEnd )
    {
        
    }

    @Override
    public void onCheckShenquMyFollow( int result, boolean bFollow )
    {
        
    }

    /**
     * Anchor shenqu list results are ignored.
     */
    @Override
    public void onQueryAnthorShenquList( long anthorUid, int totalCount, List<ShenquDetailMarshall> shenquList )
    {
        
    }

    /**
     * The share result map is received but not read.
     */
    @Override
    public void onAddShenquShare( int result, Map<String, String> map )
    {
        
    }

    @Override
    public void onAddLike( int result )
    {
        
    }

    /**
     * Hot, latest and published rank pages are ignored, including their reach-end flags.
     */
    @Override
    public void onQueryShenquHotRank( long songId, List<ShenquDetailMarshall> shenquList, boolean bReachEnd )
    {
        
    }

    @Override
    public void onQueryShenquLatestRank( long songId, List<ShenquDetailMarshall> shenquList, boolean bReachEnd )
    {
        
    }

    @Override
    public void onQueryShenquPublishedList( long songId, long startIndex, List<ShenquDetailMarshall> shenquList,
            boolean bReachEnd )
    {
        
    }

    /**
     * Rank errors are swallowed; nothing is logged or shown.
     */
    @Override
    public void onQueryShenquHotRankError( EntError error )
    {
        
    }

    @Override
    public void onChangeSongAndInfo( long songId, String songInfo )
    {
        
    }

    /**
     * Comment list, count, add and delete results are ignored.
     */
    @Override
    public void onQueryShenquCommentList( int result, long shenquId, int totalCount,
            List<ShenquCommentMarshall> commentList )
    {
        
    }

    @Override
    public void onQueryShenquCommentCount( int result, long shenquId, int totalCount )
    {
        
    }

    @Override
    public void onAddShenquComment( int result )
    {
        
    }

    @Override
    public void onDelShenquComment( int result )
    {
        
    }

    /**
     * Subscribe list, subscribe, unsubscribe, query and count results are ignored.
     */
    @Override
    public void onGetSubscribeList( long curUid, List<SubscribeInfo> subscribleList, boolean bReachEnd )
    {
        
    }

    @Override
    public void onSubscribeResult( long uid, boolean ok )
    {
        
    }

    @Override
    public void onUnSubscribeResult( long uid, boolean ok )
    {
        
    }

    @Override
    public void onQuerySubscribeResult( long uid, boolean ok )
    {
        
    }

    @Override
    public void onQuerySubscribeNumResult( long uid, long subscribeNum )
    {
        
    }

    /**
     * Fan-count broadcasts are ignored.
     */
    @Override
    public void onBroadcastFanNum( long uid, long fansNum )
    {
        
    }

    /**
     * Shenqu info, same-song play, watch record and tanmu results are ignored.
     */
    @Override
    public void onQueryShenquInfo( long shenquId, ShenquDetailMarshall shenquInfo )
    {
        
    }

    @Override
    public void onQueryShenquSameSongPlay( long totalCount, List<ShenquDetailMarshall> info )
    {
        
    }

    @Override
    public void onAddshenquWatchRecord( long totalCount )
    {
        
    }

    @Override
    public void onQueryShenquTanmu( int totalCount, Map<Integer, List<ShenquTanmuInfo>> info )
    {
        
    }
    


}
