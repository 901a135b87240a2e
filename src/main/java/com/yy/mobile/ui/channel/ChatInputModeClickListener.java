/*
 * Dispatches clicks on the chat toolbar's send, input and flower buttons by view id, after two
 * gates. Without a network, the network toast is shown and nothing else happens; a user who is not
 * logged in gets the login dialog instead. The input and flower cases also report a statistics
 * event tagged with the current user id.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

import com.yy.mobile.R;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.ChannelInfo.ChannelType;
import com.garvato.core.stats.HiidoStatisticApi;

final class ChatInputModeClickListener implements View.OnClickListener {
    final ChatFragment chatFragment;

    ChatInputModeClickListener(final ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }
    
    @Override
    public final void onClick(View v) {
        if (!chatFragment.isNetworkAvailable()) {
            //toast失败.
            chatFragment.checkNetToast();
            return;
        }
        if (chatFragment.isLogined()) {
            // Ids other than these three fall through with no action.
            switch (v.getId()) {
                // 发送
                case R.id.btn_send: {
                    chatFragment.sendMessage();
                    break;
                }
                
                // 输入
                case R.id.btn_input: {
                    // Switching to text input hides the toolbar, lv_chat_guodu_view and the
                    // keyboard toggle, and shows dismissView and the input container, so the input
                    // row replaces the toolbar.
                    chatFragment.toolbarContainer.setVisibility(View.GONE);
                    chatFragment.lv_chat_guodu_view.setVisibility(View.GONE);
                    chatFragment.dismissView.setVisibility(View.VISIBLE);
                    chatFragment.inputContainer.setVisibility(View.VISIBLE);
                    chatFragment.btnKeyboard.setVisibility(View.GONE);
                    CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "LiveTextClick");
                    break;
                }
                
                case R.id.btn_flower: {
                    // Flowers are sent only in channels of type Ent_Type; elsewhere a toast is
                    // shown instead. The click event is reported in both cases.
                    if (chatFragment.channelCore.getCurrentChannelInfo().channelType == ChannelType.Ent_Type) {
                        chatFragment.sendFlower();
                    } else {
                        chatFragment.toast(R.string.chat_nochannel_cannt_sendgift);
                    }
                    CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "LiveFlowerClick");
                    break;
                }
            }
        } else {
            chatFragment.showLoginDialog();
        }
    }
}
