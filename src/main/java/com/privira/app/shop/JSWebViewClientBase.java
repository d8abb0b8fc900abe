package com.privira.app.shop;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Native side of the pages' JS bridge (the WebViewJavascriptBridge protocol). A page queues its
 * messages and navigates to a "wvjbscheme" URL; the client then fetches the queue, runs the handler
 * registered under each message's handlerName with the message's data, and sends the handler's
 * response back to the page under the message's callbackId. Unknown handlers answer -404.
 */
public class JSWebViewClientBase extends WebViewClient {

    private static final String BRIDGE_SCHEME = "wvjbscheme";

    private static final String RESULT_INTERFACE = "WVJBInterface";

    final WebView webView;

    private final Map<String, JSHandler> handlers = new HashMap<>();

    private final JsResultBridge resultBridge;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Gson gson = new Gson();

    private int scriptKey;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public JSWebViewClientBase(WebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        resultBridge = new JsResultBridge(this);
        webView.addJavascriptInterface(resultBridge, RESULT_INTERFACE);
    }

    public final void registerHandler(String name, JSHandler handler) {
        handlers.put(name, handler);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(BRIDGE_SCHEME)) {
            evaluateJavascript("WebViewJavascriptBridge._fetchQueue()", new ScriptValueAdapter(this));
            return true;
        }
        return false;
    }

    /**
     * Dispatches the messages of a fetched queue: a JSON array, or a single message.
     */
    final void handleScriptResult(String value) {
        JsonElement parsed = new JsonParser().parse(value);
        JsonArray messages;
        if (parsed.isJsonArray()) {
            messages = parsed.getAsJsonArray();
        } else {
            messages = new JsonArray();
            messages.add(parsed);
        }
        for (JsonElement element : messages) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject message = element.getAsJsonObject();
            RequestData data = new RequestData(this);
            data.method = stringOf(message, "handlerName");
            data.callbackName = stringOf(message, "callbackId");
            data.requestKey = data.callbackName;
            JsonElement payload = message.get("data");
            data.requestData = payload == null || payload.isJsonNull() ? null
                    : payload.isJsonPrimitive() ? payload.getAsString() : payload.toString();
            JSHandler handler = handlers.get(data.method);
            if (handler == null) {
                handler = new ErrorReplyHandler();
            }
            mainHandler.post(new RequestRunnable(this, handler, data, new ScriptResponseCallback(this, data.requestKey)));
        }
    }

    private static String stringOf(JsonObject message, String key) {
        JsonElement element = message.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /**
     * Sends a handler's response to the page; a message without callbackId wants none.
     */
    final void sendResponse(RequestData data) {
        if (data.requestKey == null) {
            return;
        }
        JsonObject message = new JsonObject();
        message.addProperty("responseId", data.requestKey);
        message.add("responseData", gson.toJsonTree(data.response));
        String json = message.toString().replace("\\", "\\\\").replace("'", "\\'");
        mainHandler.post(new EvaluateScriptRunnable(this,
                "WebViewJavascriptBridge._handleMessageFromObjC('" + json + "')", null));
    }

    /**
     * Runs a script in the page; its value, if any, goes to the callback.
     */
    final void evaluateJavascript(String script, StringCallback callback) {
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(script, new JsResultCallback(this, callback));
        } else {
            String key = String.valueOf(++scriptKey);
            if (callback != null) {
                resultBridge.callbacks.put(key, callback);
            }
            webView.loadUrl("javascript:window." + RESULT_INTERFACE + ".onResultForScript('" + key + "', " + script + ")");
        }
    }
}
