package com.calteto.streampanel.webview;

import com.calteto.streampanel.config.WebradioConfig;

// The drawer's Description page: ChatPage's WebView screen on its own address
public class DescriptionPage extends ChatPage {

    {
        URL = WebradioConfig.RadioDescriptionURL;
    }
}
