package com.calteto.streampanel.webview;

import com.calteto.streampanel.config.WebradioConfig;

// The drawer's Twitter page: ChatPage's WebView screen on its own address
public class TwitterPage extends ChatPage {

    {
        URL = WebradioConfig.RadioTwitterURL;
    }
}
