/*
 * Holds process-wide static state for the self-promotion ad code: settings other classes read and
 * assign, fixed key names for push bookkeeping, and an HTML page template for an embedded YouTube
 * player. The banner and icon adapters check hasDataAgent before sending show or click events.
 * None of the mutable fields is volatile or synchronized, so a write from one thread is not
 * guaranteed to be seen at once by another.
 */
package com.rennolin.games.adboost;

public class SelfConstant {
    public static String upZipTemplatePath;
    public static String templatePath;
    /**
     * Defaults to false; while it stays false, BannerAdapter and IconAdapter skip every EventUtils
     * show and click event.
     */
    public static boolean hasDataAgent = false;
    public static  boolean hasPushInterstitial = false;
    public static boolean pushEnable = true;

    /**
     * Default label and factor, coins at a rate of 1, until something assigns other values.
     */
    public static String currencyUnit = "coins";
    public static float exchange = 1f;
    public static boolean showCoins = true;

    /**
     * These are plain string constants; the push time keys come in a normal and an optimized set,
     * each with a last and a second time.
     */
    public static final String APP_PUSH_ENABLE = "app_push_enable";
    public static final String APP_LAST_PUSH_CLEAR = "last_push_clear";//是否清空

    public static final String APP_LAST_PUSH_INDEX = "last_push_index";
    public static final String APP_LAST_PUSH_ID = "last_push_id";
    public static final String APP_LAST_PUSH_TIME = "last_push_time";//最后一条推送时间


    public static final String APP_LAST_OPT_PUSH_INDEX = "last_opt_push_index";
    public static final String APP_LAST_OPT_PUSH_TIME = "last_opt_push_time";//优化最后一条推送时间
    public static final String APP_LAST_OPT_SECOND_PUSH_TIME = "last_opt_second_push_time";//优化第二条推送时间

    public static final String APP_LAST_SECOND_PUSH_TIME = "last_second_push_time";//第二条推送时间
    public static final String APP_LAST_APP_START_TIME = "last_app_start_time";//最后一次启动时间
    public static final String APP_LAST_CLICK_TIME = "last_click_time_";

    /**
     * Page template for a full-size YouTube iframe player; every bracketed token must be replaced
     * before loading. VIDEO_ID and CC_LANG_PREF sit inside quotes, but the rest are pasted into
     * the script as raw values, so they need valid literals: replacing [AUTO_PLAY] with 1 gives
     * 'autoplay': 1, while an empty replacement breaks the script. Player events, plus a 100 ms
     * time report during PLAYING, go to methods of a host object named YoutubeInterface, which
     * must exist. Host calls such as loadVideo or onSeekTo use the player variable, which is set
     * only after the iframe API reports ready.
     */
    public static final String players = "<!DOCTYPE html><html><style type=\"text/css\">" +
            "html, body" +
            " {height:100%;" +
            "width:100%;" +
            "margin: 0;" +
            "padding: 0;" +
            "background:[BG_COLOR];" +
            "overflow:hidden;" +
            "position:relative;}</style>" +
            "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\"/>" +
            "<script src=\"https://www.youtube.com/iframe_api\"></script>" +
            "</head>" +
            "<body><div id=\"QPlayer\"></div></body>" +
            "<script type=\"text/javascript\">var player;" +
            "function onYouTubeIframeAPIReady() {" +
            "player = new YT.Player('QPlayer', {" +
            "height: '100%'," +
            "width: '100%'," +
            "videoId: '[VIDEO_ID]'," +
            "events: {" +
            "'onReady': onPlayerReady," +
            "'onStateChange': onPlayerStateChange," +
            "'onPlaybackQualityChange': onPlayerPlaybackQualityChange," +
            "'onPlaybackRateChange': onPlayerPlaybackRateChange," +
            "'onError': onPlayerError," +
            "'onApiChange': onPlayerApiChange" +
            "}," +
            "playerVars: {" +
            "'autoplay': [AUTO_PLAY],'autohide'" +
            ":[AUTO_HIDE]," +
            "'rel': [REL]," +
            "'showinfo': [SHOW_INFO]," +
            "'enablejsapi': [ENABLE_JS_API]," +
            "'disablekb': [DISABLE_KB]," +
            "'cc_lang_pref': '[CC_LANG_PREF]'," +
            "'controls': [CONTROLS]," +
            "'fs' : [FS]" +
            ",'origin' : 'https://www.youtube.com'" +
            "}" +
            "});" +
            "}" +
            "" +
            "function onPlayerReady(event) {" +
            "console.log('player is ready');" +
            "onReady('player is ready');" +
            "sendDuration();" +

            "player.setOption(\"captions\", \"track\", {\"languageCode\": \"es\"});" +
            "player.unloadModule(\"captions\");"+
            "}" +
            "var timerId = 0;" +
            "function onPlayerStateChange(event) {" +
            "clearTimeout(timerId);" +
            "switch (event.data) {" +
            "case YT.PlayerState.UNSTARTED:" +
            "onStateChange(\"UNSTARTED\");" +
            "break;" +
            "case YT.PlayerState.ENDED:" +
            "onStateChange(\"ENDED\");" +
            "break;" +
            "case YT.PlayerState.PLAYING:" +
            "player.unloadModule(\"captions\");" +
            "onStateChange(\"PLAYING\");" +
            "timerId = setInterval(function() {" +
            "setCurrentSeconds();" +
            "}, 100);" +
            "break;" +
            "case YT.PlayerState.PAUSED:" +
            "onStateChange(\"PAUSED\");" +
            "break;" +
            "case YT.PlayerState.BUFFERING:" +
            "onStateChange(\"BUFFERING\");" +
            "break;" +
            "case YT.PlayerState.CUED:" +
            "onStateChange(\"CUED\");" +
            "break;" +
            "}" +
            "}" +
            "function onPlayerPlaybackQualityChange(playbackQuality) {" +
            "console.log('playback quality changed to ' + playbackQuality.data);" +
            "onPlaybackQualityChange('playback quality changed to ' + playbackQuality.data);" +
            "}" +
            "function onPlayerPlaybackRateChange(playbackRate) {" +
            "console.log('playback rate changed to ' + playbackRate.data);" +
            "onPlaybackRateChange('playback rate changed to ' + playbackRate.data);" +
            "}" +
            "" +
            "function onPlayerError(e) {" +
            "console.log('An error occurred: ' + e.data);" +
            "onError('An error occurred: ' + e.data);" +
            "}" +
            "function onPlayerApiChange() {" +
            "console.log('The player API changed');" +
            "onApiChange('The player API changed');" +
            "}" +
            "" +
            "function onReady(e){window.YoutubeInterface.onReady(e);}" +
            "function onStateChange(e){window.YoutubeInterface.onStateChange(e);}" +
            "" +
            "function onPlaybackQualityChange(e){window.YoutubeInterface.onPlaybackQualityChange(e);}" +
            "function onPlaybackRateChange(e){window.YoutubeInterface.onPlaybackRateChange(e);}" +
            "function onError(e){window.YoutubeInterface.onError(e);}" +
            "function onApiChange(e){window.YoutubeInterface.onApiChange(e);}" +
            "function setCurrentSeconds(){window.YoutubeInterface.currentSeconds(player.getCurrentTime());}" +
            "function sendDuration(){window.YoutubeInterface.duration(player.getDuration());}" +
            "function setLog(msg){window.YoutubeInterface.logs(msg);}" +
            "" +
            "function onSeekTo(startSeconds){player.seekTo(startSeconds, true)}" +
            "function onVideoPause(){player.pauseVideo();}" +
            "function onVideoStop(){player.stopVideo();}" +
            "function onVideoPlay(){player.playVideo();}" +
            "function onHideControls(){setLog(\"onHideControls()\");}" +
            "function loadVideo(videoId, startSeconds){setLog(videoId + \"_\" + startSeconds);player.loadVideoById(videoId, startSeconds);}" +
            "function cueVideo(videoId){setLog(videoId);player.cueVideoById(videoId, 0, \"default\");player.setVolume(100)}" +
            "</script></html>";

}
