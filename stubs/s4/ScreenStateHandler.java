// Stand-in for an unidentified SDK's screen on/off tracker (its receiver is merged into
// PlayerReceiver kind 2, which no job registers): the screen state and the listener it is passed to.
package s4;

public final class ScreenStateHandler {
    public Object listener;
    public boolean screenOff;

    public void notifyScreenState(boolean screenOff, Object listener) {
    }
}
