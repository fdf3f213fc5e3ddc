// An OkHttp callback as the minifier merged it (kind 11): the answer is not used, so both
// methods do nothing (the response is closed by r6.k).
package w3;

import java.io.IOException;

import r6.h0_2;
import r6.j;
import r6.k;

public final class d_2 implements k {
    public d_2(int kind) {
    }

    @Override
    public void onFailure(j call, IOException e) {
    }

    @Override
    public void onResponse(j call, h0_2 response) {
    }
}
