/*
 * Component interface for syncing the app version with the server and for gating that request on
 * the main-screen state.
 */
package com.garvato.core.updateversion;

import android.content.Context;

import com.garvato.core.CoreComponent;

public interface IUpdateVersionCore extends CoreComponent {

    /*
    * 查询当前app版本,app版本更新查询
    * */
   void reqUpdateCurrentVersion(Context ctx);

    void checkRequest();

    void setMainClssState(boolean isMain);
   }
