/*
 * Hosts a web page fragment and a title bar fragment, then applies commands that arrive through
 * onSharpInfos to the title bar or to a share dialog. Each command goes from onSharpInfos through
 * onSharpGirlsInfo to handleInfo. handleInfo picks a handler by the command's type. Each handler
 * checks that info.data has the expected kind (JSONObject, JSONArray or String) and then drives
 * mTitle. mTitle is only assigned in onCreateView, so every handler and the back button methods
 * depend on the view having been created first.
 */
package com.yy.mobile.ui.sharpgirls;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.android.ShareRequest;
import com.yy.android.ShareSDKModel;
import com.yy.mobile.R;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.sharpgirls.SharpGirlsActivity.SharpGirlsInfo;
import com.yy.mobile.ui.sharpgirls.SharpGirlsActivity.SharpGirlsInfo.Type;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.json.AjSonUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.live.gson.RightBtnInfo;
import com.garvato.core.live.gson.TabNavigation;
import com.garvato.core.sharpgirl.ISharpTabsClient;
import com.garvato.core.utils.IConnectivityCore.ConnectivityState;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SharpGirlsFirstFragment extends BaseFragment implements ISharpTabsClient {
    WebViewFragment mWebFragment;
    SharpGirlTitleFragment mTitle;
    private View btnClose;

    /**
     * Both listeners are built with this fragment; the single mRightListener instance is attached
     * to every right button that addRigthBtn creates.
     */
    private View.OnClickListener mBackListen = new FirstPageClickListener(this);
    private View.OnClickListener mRightListener = new FirstRightBtnClickListener(this);

    public static SharpGirlsFirstFragment newInstance(Bundle bundle) {
        SharpGirlsFirstFragment first = new SharpGirlsFirstFragment();
        first.setArguments(bundle);
        return first;
    }
    /**
     * Must run after onCreateView, because mTitle is null until then.
     */
    public void hideBackBtn(){
        mTitle.SetBackBtnState(View.GONE);
    }
    public void showBackBtn(){
        mTitle.SetBackBtnState(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onConnectivityChange(ConnectivityState oldState, ConnectivityState newState) {
        super.onConnectivityChange(oldState, newState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned root view itself.
        View root = inflater.inflate(R.layout.garvato_fragment_sharp_girls_first_v3, container, false);
        // The page URL comes from the "first_url" argument, so the fragment must be created
        // through newInstance with a bundle that carries that key.
        mWebFragment = WebViewFragment.newInstance(getArguments().getString("first_url"));
        mTitle = SharpGirlTitleFragment.getInstance();
        mTitle.setBackListener(mBackListen);
        // The web fragment and the title fragment go into fl_content and fl_title of this layout,
        // each in its own transaction. commitAllowingStateLoss lets the commit proceed even after
        // state has been saved.
        getFragmentManager().beginTransaction().replace(R.id.fl_content, mWebFragment).commitAllowingStateLoss();
        getFragmentManager().beginTransaction().replace(R.id.fl_title, mTitle).commitAllowingStateLoss();
        return root;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSharpTabs(int defaultIndex, List<TabNavigation> navigations) {
        // do nothing
    }

    @Override
    public void onSharpInfos(Object data) {
        // Payloads of any other class are dropped without a log.
        if (data instanceof SharpGirlsInfo) {
            onSharpGirlsInfo((SharpGirlsInfo) data);
        }
    }

    public void onSharpGirlsInfo(SharpGirlsInfo data) {
        if (data == null) {
            Logger2.w(this, "jdoe, data is NULL");
            return;
        }
        Logger2.d(this, "jdoe, info = " + data);
        handleInfo(data);
    }

    /**
     * Dispatches on info.type; a type with no handler is only logged.
     */
    private void handleInfo(SharpGirlsInfo info) {
        Logger2.d(this, "jdoe, info = " + info);
        Type type = info.type;
        if (type == Type.SET_RIGHT_BTN) {
            setRightBtn(info);
        } else if (type == Type.SET_TITLE) {
            setTitleInfo(info);
        } else if (type == Type.SHARE) {
            share(info);
        } else if (type == Type.NAV_TITLE_INFO) {
            setNavTitle(info);
        } else if (type == Type.UPDATE_MSG_STATUS) {
            updateMsgStatus(info);
        } else {
            Logger2.w(this, "jdoe, no type match, info = " + info);
        }
    }

    /**
     * Expects a JSONObject with "itemId" and "badge". A missing key yields 0 or an empty string,
     * and that value is still passed to mTitle.
     */
    private void updateMsgStatus(SharpGirlsInfo info) {
        if (info.data == null) {
            Logger2.i(this, "jdoe, updateMsgStatus info is NULL");
            return;
        }

        if (info.data instanceof JSONObject) {
            int id = ((JSONObject) info.data).optInt("itemId");
            String status = ((JSONObject) info.data).optString("badge");
            mTitle.updateMsgStatus(id, status);
        } else {
            Logger2.w(this, "jdoe, updateMsgStatus info is not JSONObject");
        }
    }

    private void setNavTitle(SharpGirlsInfo info) {
        Logger2.d(this, "jdoe, SharpGirlsInfo info  = " + info);
        if (info.data == null) {
            Logger2.i(this, "jdoe, setNavTitle info is NULL");
            return;
        }

        if (info.data instanceof JSONObject) {
            // Any positive titleImage shows the logo instead of text. For example,
            // {"titleImage":1} shows the logo, while {"title":""} shows the default string
            // resource.
            int titleImage = ((JSONObject) info.data).optInt("titleImage");
            JSONArray array = ((JSONObject) info.data).optJSONArray("rightItems");
            String title = ((JSONObject) info.data).optString("title");

            // set title image
            if (titleImage > 0) {
                mTitle.setTitleImage(R.drawable.dy_sprit_logo);
            } else {
                if (CollectionUtils.isEmpty(title)) {
                    title = getString(R.string.open_yy_wonderful_show);
                }
                mTitle.setTitleText(title);
            }

            // set right button
            addRigthBtn(array);
        } else {
            Logger2.w(this, "jdoe, setNavTitle info is not JSONObject");
        }
    }

    /**
     * Builds a ShareRequest from the JSONObject. Both titleUrl and url are set to shareUrl.
     * musicUrl and videoUrl are not put in the request; they go to the callback instead.
     * getActivity() supplies the context, so the fragment must be attached.
     */
    private void share(SharpGirlsInfo info) {
        if (info.data == null) {
            Logger2.i(this, "jdoe, share info is NULL");
            return;
        }
        if (info.data instanceof JSONObject) {
            String content = ((JSONObject) info.data).optString("content");
            String title = ((JSONObject) info.data).optString("title");
            String imageUrl = ((JSONObject) info.data).optString("imageUrl");
            String shareUrl = ((JSONObject) info.data).optString("shareUrl");
            final String musicP = ((JSONObject) info.data).optString("musicUrl");
            final String videoP = ((JSONObject) info.data).optString("videoUrl");

            ShareRequest request = new ShareRequest();
            request.title = title;
            request.titleUrl = shareUrl;
            // The share text is built as a fixed prefix, then the title, a space, the share URL
            // and a fixed suffix.
            request.text = "// #我在看1931# " + title + " " + shareUrl + " 来自@ExampleApp";
            request.imageUrl = imageUrl;
            request.url = shareUrl;
            request.silent = false;
            request.context = getActivity();
            request.notificationIcon = R.drawable.garvato_share_icon;
            // When imageUrl is missing or empty, a bundled bitmap is decoded and sent as imageData
            // instead.
            if (CollectionUtils.isEmpty(request.imageUrl)) {
                Logger2.e(this, "no imageurl, use default.");
                request.imageData = BitmapFactory.decodeResource(getResources(), R.drawable.share_default_image);
            }
            SharpGirlsFirstShareCallback callback = new SharpGirlsFirstShareCallback(this,musicP,videoP);
            ShareSDKModel model = ShareSDKModel.getInstance();
            getActivity();
            model.showShareDefault(request,callback);
        } else {
            Logger2.w(this, "jdoe, share info is not JSONObject");
        }
    }

    /**
     * Expects the new title as a plain String.
     */
    private void setTitleInfo(SharpGirlsInfo info) {
        if (info.data == null) {
            Logger2.i(this, "jdoe, setTitleInfo info is NULL");
            return;
        }
        if (info.data instanceof String) {
            mTitle.setTitleText((String) info.data);
        } else {
            Logger2.w(this, "jdoe, setTitleInfo info is not String");
        }
    }

    private void setRightBtn(SharpGirlsInfo info) {
        Logger2.d(this, "jdoe, setRightBtn info = " + info);
        if (info.data == null) {
            Logger2.i(this, "jdoe, setRightBtn info is NULL");
            return;
        }

        if (info.data instanceof JSONArray) {
            JSONArray array = (JSONArray) info.data;
            // An empty array returns before any clearing, so the current buttons stay. A null
            // array from setNavTitle, by contrast, clears them.
            if (array == null || array.length() <= 0) {
                return;
            }
            // clear right container
            mTitle.clearTitle();
            // add button now
            addRigthBtn(array);
        } else {
            Logger2.w(this, "jdoe, setRightBtn info is not JSONArray");
        }
    }

    /**
     * Always starts by clearing the title's right side, then rebuilds it from the array.
     */
    private void addRigthBtn(JSONArray array) {
        Logger2.d(this, "jdoe, addRightBtn array = " + array);
        mTitle.clearTitle();
        if (array == null) {
            Logger2.w(this, "jdoe, array is NULL");
            return;
        }

        try {
            // The array is turned back into JSON text and parsed into RightBtnInfo objects. A
            // parse exception is printed and leaves the right side cleared.
            List<RightBtnInfo> infos = AjSonUtils.parseList(array.toString(), RightBtnInfo.class);
            if (infos == null || infos.size() <= 0) {
                return;
            }
            // The container width is set from the count before any button is added; for example,
            // two items give setRightContainerWidth(2).
            mTitle.setRightContainerWidth(infos.size());
            for (RightBtnInfo info : infos) {
                mTitle.addRightBtn(info, mRightListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
