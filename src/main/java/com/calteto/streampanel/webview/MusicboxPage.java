package com.calteto.streampanel.webview;

import com.calteto.streampanel.config.WebradioConfig;

// The drawer's Musicbox page: ChatPage's WebView screen on its own address
public class MusicboxPage extends ChatPage {

    {
        URL = WebradioConfig.RadioMusicboxURL;
    }
}
