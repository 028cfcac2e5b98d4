/*
 * Gives games a login callback type to pass to the facade's init.
 */
package com.fendatro.sdk.tabtab;

public class TabTabCheckUtil {
    /**
     * The game's login callback, with the same methods as the library's.
     */
    public interface TabTabApiCallback extends com.fendatro.tabtab.TabTabApiCallback {
    }
}
