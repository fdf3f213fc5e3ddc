// Stand-in for Google Mobile Ads' user-presence state relocated into app.notify (updated by
// PlayerReceiver kind 4, which nothing registers).
package app.notify;

public final class UserPresenceState {
    public boolean userPresent;
}
