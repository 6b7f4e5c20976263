package com.calteto.streampanel.webview;

import com.calteto.streampanel.config.WebradioConfig;

// The drawer's Website page: ChatPage's WebView screen on its own address
public class WebsitePage extends ChatPage {

    {
        URL = WebradioConfig.RadioWebsiteURL;
    }
}
