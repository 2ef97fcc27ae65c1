/* STAND-IN for the camera cloud SDK's com.videogo.openapi.EZConstants: the player's handler messages. */
package com.videogo.openapi;

public final class EZConstants {
    private EZConstants() {
    }

    public static final class EZRealPlayConstants {
        private EZRealPlayConstants() {
        }

        public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
        /** obj: the BaseException */
        public static final int MSG_REALPLAY_PLAY_FAIL = 103;
    }
}
