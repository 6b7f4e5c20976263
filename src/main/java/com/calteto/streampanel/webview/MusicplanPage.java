package com.calteto.streampanel.webview;

import com.calteto.streampanel.config.WebradioConfig;

// The drawer's Musicplan page: ChatPage's WebView screen on its own address
public class MusicplanPage extends ChatPage {

    {
        URL = WebradioConfig.RadioMusicplanURL;
    }
}
