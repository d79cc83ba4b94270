/*
 * Opens a WebSocket to a signed form of the given URL and parses each text message into
 * QuGouMsgData. Messages that are ok and have content are rebroadcast under
 * action_websocket_received_msg. The client is held in a static field, so start, senMsg and stop
 * act on the connection most recently started by any instance. start must run before senMsg.
 */
package tjy.meijipin.gouwuquan.choujiang;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import dortaro.http.HttpToolAx;

import utils.kkutils.JsonTool;
import utils.kkutils.common.BroadcastReceiverTool;
import utils.kkutils.common.LogTool;

public class WebSocketClientTool {

    /**
     * Shared by every instance; each start replaces it.
     */
    static WebSocketClient webSocketClient;
    public static String action_websocket_received_msg = "action_websocket_received_msg";

    public String socketUrl;

    public WebSocketClientTool(String url) {
        socketUrl = "" + url;
    }

    public void start() {
        LogTool.s("开始自动连接----------------------------------");
        HttpToolAx httpToolAx = HttpToolAx.url(socketUrl).sign();
        // The URL passes through HttpToolAx sign and getUrlRequestGet, so the socket connects with
        // the signed GET form of socketUrl.
        webSocketClient = new WebSocketClient(URI.create(httpToolAx.getUrlRequestGet())) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                send("你好");
            }

            @Override
            public void onMessage(String message) {
                // Parsing happens before the try block; only the ok check and the broadcast are
                // guarded.
                QuGouMsgData quGouMsgData = JsonTool.toJava(message, QuGouMsgData.class);
                LogTool.s("websocket 收到消息：" + this + "   " + message);
                try {
                    if (quGouMsgData.isDataOk() && quGouMsgData.data.content != null) {
                        BroadcastReceiverTool.sendAction(action_websocket_received_msg, quGouMsgData);
                    }
                } catch (Exception e) {
                    LogTool.ex(e);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                LogTool.s("websocket onClose:" + reason);
            }

            @Override
            public void onError(Exception ex) {
                LogTool.ex(ex);
            }
        };
        // The library pings and treats the connection as lost when no reply arrives within this
        // many seconds.
        webSocketClient.setConnectionLostTimeout(10);//连接丢失检测间隔（秒）
        // connect returns without waiting; onOpen runs later on the client's own thread.
        webSocketClient.connect();
    }

    public void senMsg(String msg) {
        webSocketClient.send("" + msg);
    }


    public void stop() {
        try {
            if (webSocketClient != null) {
                webSocketClient.close();
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
        // Cleared even when close threw, so the next start always builds a new client.
        webSocketClient = null;
    }

}
