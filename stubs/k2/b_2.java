// Stand-in for the UMP consent SDK's OnConsentFormDismissedListener (minified k2.b_2): a(error),
// error null when the form closed normally.
package k2;

public interface b_2 {
    void a(i error);
}
