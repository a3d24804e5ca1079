// Stand-in for the YouTube player library at its 10.x API (not served; it needs YouTube to play).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

public class PlayerConstants {

    public enum PlayerError { UNKNOWN }
}
