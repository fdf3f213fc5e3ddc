// Stand-in for Firebase Installations' PersistedInstallationEntry under its minified name: plain
// values (fid, status, tokens, expiry, creation time, error).
package z3;

public final class a_2 {
    public final String a;
    public final int b;
    public final String c_3;
    public final String d;
    public final Long e_3;
    public final Long f;
    public final String g;

    public a_2(String fid, int status, String authToken, String refreshToken, Long expiresInSecs,
            Long tokenCreationEpochInSecs, String fisError) {
        this.a = fid;
        this.b = status;
        this.c_3 = authToken;
        this.d = refreshToken;
        this.e_3 = expiresInSecs;
        this.f = tokenCreationEpochInSecs;
        this.g = fisError;
    }
}
