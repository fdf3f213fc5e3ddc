// Stand-in for the UMP consent SDK's PrivacyOptionsRequirementStatus (minified k2.f_2).
package k2;

public enum f_2 {
    NOT_REQUIRED,
    REQUIRED
}
