// Stand-in for the Play-services no-op completion listener (result ignored).
package listeners;

public final class ResultHolder implements g2.e {
    @Override
    public void onComplete(g2.j task) {
    }
}
