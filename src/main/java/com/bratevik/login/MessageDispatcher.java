/*
 * Turns a message type code into a typed response. dispatch builds the matching response object,
 * fills it from the raw bytes and, for most codes, hands it to LoginManager.notifyListeners. Some
 * codes take other routes. A successful login also reloads LoginInfoCache and tells the status
 * manager whether it was anonymous. Session auth results go only to UAuth. URL pushes become a
 * background HTTP request through ReportTask. Code 999 goes to the mic info handler. Codes with no
 * case are ignored.
 */
package com.bratevik.login;

import android.util.Log;

import com.duowan.mobile.uauth.UAuth;
import com.bratevik.base.ImDbService;
import com.bratevik.protocol.AuthInfoResp;
import com.bratevik.protocol.BlobResp;
import com.bratevik.protocol.BlobValueResp;
import com.bratevik.protocol.BoolResponse;
import com.bratevik.protocol.ChannelRemoveRes;
import com.bratevik.protocol.ControlResp;
import com.bratevik.protocol.DecodedValueResp;
import com.bratevik.protocol.EmptyAckResp;
import com.bratevik.protocol.ListResp;
import com.bratevik.protocol.LoginResp;
import com.bratevik.protocol.MapListResp;
import com.bratevik.protocol.NotifyResp;
import com.bratevik.protocol.UserInfoModRes;
import com.bratevik.protocol.ProtoSdkFacade;
import com.bratevik.protocol.QueryResp;
import com.bratevik.protocol.SeatInfoResp;
import com.bratevik.protocol.ServerInfoResp;
import com.bratevik.protocol.SessionAuthRes;
import com.bratevik.protocol.SimpleResp;
import com.bratevik.protocol.TableListResp;
import com.bratevik.protocol.UrlPushResp;

public final class MessageDispatcher  {
    private LoginManager login = null;

    public MessageDispatcher(LoginManager login) {
        this.login = login;
    }

    /**
     * what is the message type within group 0. data is passed to each response's decoder without
     * checks, so that decoder decides how a short or null buffer is handled.
     */
    public void dispatch(int what, byte[] data) {
        switch (what) {
            case 2:
                EmptyAckResp EmptyAckResp = new EmptyAckResp();
                EmptyAckResp.unmarshall(data);
                this.login.notifyListeners(EmptyAckResp);
                break;

            case 7:
                ServerInfoResp serverinfoResp = new ServerInfoResp();
                serverinfoResp.unmarshall(data);
                this.login.notifyListeners(serverinfoResp);
                break;

            case 1:
                LoginResp loginResp = new LoginResp();
                loginResp.unmarshall(data);

                // Only code 200 reloads the cached login row, and the reload happens before any
                // listener hears of the login, so listeners that read LoginInfoCache see the new
                // values.
                if(loginResp.code == 200) {

                    LoginInfoCache.getInstance().loadFromDatabase();

                    // The status manager receives a BoolResponse carrying the anonymous flag.
                    this.login.sdkContext.getStatusManager().notifyListeners( new BoolResponse(loginResp.anonymous));
                }
                Log.i("YYSDK", "loginImpl logineventHandler isAnony=" + loginResp.anonymous);
                // Anonymous logins are never forwarded to this manager's listeners, whatever the
                // code. Non-anonymous ones are forwarded even when the code is not 200.
                if(!loginResp.anonymous) {
                    this.login.notifyListeners(loginResp);
                }

                break;

            case 3:
                SessionAuthRes sessionauthresp = new SessionAuthRes();
                // This response uses decode rather than unmarshall. The session key and user token
                // bytes become default-charset strings stored in UAuth, and no listener is
                // notified.
                sessionauthresp.decode(data);
                UAuth.setTicket(new String(sessionauthresp.sessionKey), new String(sessionauthresp.userToken), sessionauthresp.authToken);
                break;

            case 8:
                NotifyResp notifyResp = new NotifyResp();
                notifyResp.unmarshall(data);
                this.login.notifyListeners(notifyResp);
                break;

            case 11:
                ListResp listResp = new ListResp();
                listResp.unmarshall(data);
                this.login.notifyListeners(listResp);
                break;

            case 12:
                QueryResp queryResp = new QueryResp();
                queryResp.unmarshall(data);
                this.login.notifyListeners(queryResp);
                break;

            case 13:
                SeatInfoResp seatInfoResp = new SeatInfoResp();
                seatInfoResp.unmarshall(data);
                this.login.notifyListeners(seatInfoResp);
                break;

            case 4:
                ChannelRemoveRes channelRemoveRes = new ChannelRemoveRes();
                channelRemoveRes.unmarshall(data);
                this.login.notifyListeners(channelRemoveRes);
                break;

            case 15:
                TableListResp tableListResp = new TableListResp();
                tableListResp.unmarshall(data);
                this.login.notifyListeners(tableListResp);
                break;

            case 16:
                UserInfoModRes offlineResp = new UserInfoModRes();
                offlineResp.unmarshall(data);
                this.login.notifyListeners(offlineResp);
                break;

            case 5:
                UrlPushResp urlPushResp = new UrlPushResp();
                urlPushResp.unmarshall(data);
                // The HTTP request is handed to ImDbService as a task rather than run here.
                ImDbService.getInstance().postTask(new ReportTask(this, urlPushResp));
                break;
            case 17:
                AuthInfoResp authInfoResp = new AuthInfoResp();
                authInfoResp.unmarshall(data);
                this.login.notifyListeners(authInfoResp);
                break;

            case 14:
                SimpleResp simpleResp = new SimpleResp();
                // Codes 14, 1000 and 10002 are filled with decodeValue or decodeBlob instead of
                // unmarshall.
                simpleResp.decodeValue(data);
                this.login.notifyListeners(simpleResp);
                break;

            case 1000:
                DecodedValueResp decodedValueResp = new DecodedValueResp();
                decodedValueResp.decodeValue(data);
                this.login.notifyListeners(decodedValueResp);
                break;

            case 18:
                MapListResp mapListresp = new MapListResp();
                mapListresp.unmarshall(data);
                this.login.notifyListeners(mapListresp);
                break;

            case 19:
                BlobResp blobresp = new BlobResp();
                blobresp.unmarshall(data);
                this.login.notifyListeners(blobresp);
                break;

            case 10002:
                BlobValueResp blobValueresp = new BlobValueResp();
                blobValueresp.decodeBlob(data);
                this.login.notifyListeners(blobValueresp);
                break;
            case 999:
                ControlResp controlResp = new ControlResp();
                controlResp.unmarshall(data);
                // Control responses skip this manager's listeners and go to the mic info object,
                // together with the code 999.
                ProtoSdkFacade.getInstance().getMicInfo().onMessage(999, controlResp);
                break;
        }
    }

}
