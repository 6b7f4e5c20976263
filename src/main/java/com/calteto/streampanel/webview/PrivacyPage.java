package com.calteto.streampanel.webview;

import com.calteto.streampanel.config.WebradioConfig;

// The drawer's Privacy page: ChatPage's WebView screen on its own address
public class PrivacyPage extends ChatPage {

    {
        URL = WebradioConfig.RadioPrivacyURL;
    }
}
