package com.calteto.streampanel.webview;

import com.calteto.streampanel.config.WebradioConfig;

// The drawer's News page: ChatPage's WebView screen on its own address
public class NewsPage extends ChatPage {

    {
        URL = WebradioConfig.RadioNewsURL;
    }
}
