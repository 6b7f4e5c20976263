package com.calteto.streampanel.webview;

import com.calteto.streampanel.config.WebradioConfig;

// The drawer's Impressum page: ChatPage's WebView screen on its own address
public class ImpressumPage extends ChatPage {

    {
        URL = WebradioConfig.RadioImpressumURL;
    }
}
