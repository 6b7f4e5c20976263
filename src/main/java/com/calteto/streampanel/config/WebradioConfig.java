/*
 * Holds every station setting as a public static String: drawer entry visibility and titles, the
 * stream addresses per channel, player texts, sharing texts and the addresses the WebView pages
 * load. Flags are the strings "YES" and "NO", not booleans. No field is final, so a field read
 * after it is reassigned sees the new value; the tests rely on this to send the stream and the
 * Last.fm lookup to a local server.
 */
package com.calteto.streampanel.config;

/**
 * The station's settings, read by MainActivity, ChatPage and the pages. Plain static values, so a
 * run or a test can point every address at another server.
 */
public class WebradioConfig
{
    // Last.fm: the API key for the cover lookup, and the API's address
    public static String LastFm = "";
    /**
     * LastFMCover appends "?method=track.getInfo..." directly to this value, so it must be the
     * complete endpoint path with no query of its own; CoverTest swaps in a local server's "/2.0/"
     * address.
     */
    public static String LastFmApiUrl = "https://ws.audioscrobbler.com/2.0/";

    // Player texts
    public static String RadioIsPlaying = "Playing";
    /**
     * After a stop, the drawer's title view shows this text where the track title stood, while
     * RadioIsPlaying becomes the status line once buffering ends; PlayerTest checks both.
     */
    public static String RadioWasStopped = "Stopped";

    // Ads: only "YES" shows the banner
    public static String RadioAdmobActivate = "NO";
    public static String RadioAdmobUnitId = "";

    // Drawer: ShowItem "NO" hides an entry; RenameItem "YES" titles it with ItemName
    public static String RadioHomeRenameItem = "YES";
    /**
     * With RenameItem "YES" the drawer entry is titled with the ItemName that follows, as
     * AppStartTest checks for the Home, Description and Chat entries; Home has no ShowItem flag of
     * its own.
     */
    public static String RadioHomeItemName = "Player";
    public static String RadioNewsShowItem = "YES";
    public static String RadioNewsRenameItem = "NO";
    public static String RadioNewsItemName = "News";
    public static String RadioDescriptionShowItem = "YES";
    public static String RadioDescriptionRenameItem = "YES";
    public static String RadioDescriptionItemName = "About the station";
    public static String RadioModeratorShowItem = "YES";
    public static String RadioModeratorRenameItem = "NO";
    public static String RadioModeratorItemName = "Moderators";
    public static String RadioMusicplanShowItem = "YES";
    public static String RadioMusicplanRenameItem = "NO";
    public static String RadioMusicplanItemName = "Music plan";
    public static String RadioMusicboxShowItem = "YES";
    public static String RadioMusicboxRenameItem = "NO";
    public static String RadioMusicboxItemName = "Music box";
    public static String RadioChatShowItem = "YES";
    public static String RadioChatRenameItem = "YES";
    public static String RadioChatItemName = "Live chat";
    public static String RadioFacebookShowItem = "YES";
    public static String RadioFacebookRenameItem = "NO";
    public static String RadioFacebookItemName = "Facebook";
    /**
     * GooglePlus is the one entry set to "NO" here, so AppStartTest expects it hidden; PagesTest
     * still reaches its page through the item's id.
     */
    public static String RadioGooglePlusShowItem = "NO";
    public static String RadioGooglePlusRenameItem = "NO";
    public static String RadioGooglePlusItemName = "Google+";
    public static String RadioTwitterShowItem = "YES";
    public static String RadioTwitterRenameItem = "NO";
    public static String RadioTwitterItemName = "Twitter";
    public static String RadioWebsiteShowItem = "YES";
    public static String RadioWebsiteRenameItem = "NO";
    public static String RadioWebsiteItemName = "Website";
    public static String RadioImpressumShowItem = "YES";
    public static String RadioImpressumRenameItem = "NO";
    public static String RadioImpressumItemName = "Imprint";
    public static String RadioSettingsShowItem = "YES";
    public static String RadioSettingsRenameItem = "NO";
    public static String RadioSettingsItemName = "Settings";

    // Streams: channel N plays Url(2N-1) on the mobile entry and Url(2N) on the WLAN entry
    public static String RadioStreamserverUrl = "http://stream.example.com:8000/mobile";
    /**
     * Channels take adjacent pairs: channel 1 is RadioStreamserverUrl and Url2, and channel 5 is
     * Url9 and Url10 (2×5-1 = 9, 2×5 = 10). RadioStreamserverUrl is also what SplashActivity hands
     * to its loading task, and PlayerTest points it at a local ICY server.
     */
    public static String RadioStreamserverUrl2 = "http://stream.example.com:8000/wlan";
    public static String RadioStreamserverUrl3 = "http://stream.example.com:8000/mobile2";
    public static String RadioStreamserverUrl4 = "http://stream.example.com:8000/wlan2";
    public static String RadioStreamserverUrl5 = "http://stream.example.com:8000/mobile3";
    public static String RadioStreamserverUrl6 = "http://stream.example.com:8000/wlan3";
    public static String RadioStreamserverUrl7 = "http://stream.example.com:8000/mobile4";
    public static String RadioStreamserverUrl8 = "http://stream.example.com:8000/wlan4";
    public static String RadioStreamserverUrl9 = "http://stream.example.com:8000/mobile5";
    public static String RadioStreamserverUrl10 = "http://stream.example.com:8000/wlan5";
    public static String RadioStreamserverUrl11 = "http://stream.example.com:8000/mobile6";
    public static String RadioStreamserverUrl12 = "http://stream.example.com:8000/wlan6";
    public static String RadioStreamserverUrl13 = "http://stream.example.com:8000/mobile7";
    public static String RadioStreamserverUrl14 = "http://stream.example.com:8000/wlan7";
    public static String RadioStreamserverUrl15 = "http://stream.example.com:8000/mobile8";
    public static String RadioStreamserverUrl16 = "http://stream.example.com:8000/wlan8";
    public static String RadioStreamserverUrl17 = "http://stream.example.com:8000/mobile9";
    public static String RadioStreamserverUrl18 = "http://stream.example.com:8000/wlan9";
    public static String RadioStreamserverUrl19 = "http://stream.example.com:8000/mobile10";
    public static String RadioStreamserverUrl20 = "http://stream.example.com:8000/wlan10";
    /**
     * Switches and names exist for channels 2 to 10 only, and channel 1 has no flag; of these,
     * channel 2 is the only one set to "YES".
     */
    public static String RadioStreamserverChannel2 = "YES";
    public static String RadioStreamserverChannel3 = "NO";
    public static String RadioStreamserverChannel4 = "NO";
    public static String RadioStreamserverChannel5 = "NO";
    public static String RadioStreamserverChannel6 = "NO";
    public static String RadioStreamserverChannel7 = "NO";
    public static String RadioStreamserverChannel8 = "NO";
    public static String RadioStreamserverChannel9 = "NO";
    public static String RadioStreamserverChannel10 = "NO";
    /**
     * Display names for channels 2 to 10, matched by number with the switches above.
     */
    public static String RadioNameNumber2 = "Channel 2";
    public static String RadioNameNumber3 = "Channel 3";
    public static String RadioNameNumber4 = "Channel 4";
    public static String RadioNameNumber5 = "Channel 5";
    public static String RadioNameNumber6 = "Channel 6";
    public static String RadioNameNumber7 = "Channel 7";
    public static String RadioNameNumber8 = "Channel 8";
    public static String RadioNameNumber9 = "Channel 9";
    public static String RadioNameNumber10 = "Channel 10";

    // Sharing
    public static String RadioSharingTextMainActivity = "Listen to StreamPanel web radio";
    public static String RadioSharingTextChatPage = "Chat with us on StreamPanel web radio";
    public static String RadioShareWithTitle = "Share with";

    // Pages
    public static String RadioChatURL = "https://www.example.com/chat";
    public static String RadioChatTitle = "StreamPanel";
    public static String RadioChatDesc = "Your web radio";
    /**
     * Each page subclass assigns its address in an instance initializer, so a change here reaches
     * pages created afterwards but not one already open; PagesTest compares each WebView's last
     * loaded address with these values.
     */
    public static String RadioNewsURL = "https://www.example.com/news";
    public static String RadioDescriptionURL = "https://www.example.com/about";
    public static String RadioModeratorURL = "https://www.example.com/moderators";
    public static String RadioMusicplanURL = "https://www.example.com/musicplan";
    public static String RadioMusicboxURL = "https://www.example.com/musicbox";
    public static String RadioFacebookURL = "https://www.example.com/facebook";
    public static String RadioGooglePlusURL = "https://www.example.com/googleplus";
    public static String RadioTwitterURL = "https://www.example.com/twitter";
    public static String RadioWebsiteURL = "https://www.example.com/";
    public static String RadioImpressumURL = "https://www.example.com/imprint";
    /**
     * The privacy page has no ShowItem or RenameItem flags; the nav_privacy drawer entry opens it.
     */
    public static String RadioPrivacyURL = "https://www.example.com/privacy";
}
