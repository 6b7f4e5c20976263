package com.calteto.streampanel.webview;

import com.calteto.streampanel.config.WebradioConfig;

// The drawer's Moderator page: ChatPage's WebView screen on its own address
public class ModeratorPage extends ChatPage {

    {
        URL = WebradioConfig.RadioModeratorURL;
    }
}
