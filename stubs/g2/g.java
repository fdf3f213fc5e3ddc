// Stand-in for the Play-services OnSuccessListener interface (minified g2.g).
package g2;

public interface g {
    void onSuccess(Object result);
}
