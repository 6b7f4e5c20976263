package com.calteto.streampanel.webview;

import com.calteto.streampanel.config.WebradioConfig;

// The drawer's GooglePlus page: ChatPage's WebView screen on its own address
public class GooglePlusPage extends ChatPage {

    {
        URL = WebradioConfig.RadioGooglePlusURL;
    }
}
