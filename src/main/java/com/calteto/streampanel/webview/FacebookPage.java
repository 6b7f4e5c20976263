package com.calteto.streampanel.webview;

import com.calteto.streampanel.config.WebradioConfig;

// The drawer's Facebook page: ChatPage's WebView screen on its own address
public class FacebookPage extends ChatPage {

    {
        URL = WebradioConfig.RadioFacebookURL;
    }
}
