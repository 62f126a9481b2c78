package app.core.common.ad;

/**
 * Told when the splash ad is over: closed, or none to show.
 */
public interface AdCallback {

    default void onAdFinished() {
    }
}
