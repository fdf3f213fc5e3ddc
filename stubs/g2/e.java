// Stand-in for the Play-services OnCompleteListener interface (minified g2.e).
package g2;

public interface e {
    void onComplete(j task);
}
