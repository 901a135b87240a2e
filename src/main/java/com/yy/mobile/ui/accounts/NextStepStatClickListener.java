/*
 * Next-step button on the new-password step: it first advances the fragment through toNextStep,
 * then reports a statistics event tagged with the current user id.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.stats.HiidoStatisticApi;

final class NextStepStatClickListener implements View.OnClickListener {
    final ModifyPwdSetNewPasswordFragment fragment;

    NextStepStatClickListener(ModifyPwdSetNewPasswordFragment thiz) {
        fragment = thiz;
    }

    @Override public final void onClick(View v) {
        this.fragment.toNextStep();
        // The report runs after toNextStep and whatever its outcome, since nothing here checks
        // whether the step went ahead.
        CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "MobileNoRegister");
    }
}
