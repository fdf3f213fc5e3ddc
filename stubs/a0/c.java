// Stand-in for a Firebase Installations helper under its minified name: the registration status
// as the minifier keeps it, an int from 1 to n; b gives its stored index, c(n) the values by index.
package a0;

public final class c {
    public static int b(int status) {
        return status - 1;
    }

    public static int[] c(int count) {
        int[] values = new int[count];
        for (int index = 0; index < count; index++) {
            values[index] = index + 1;
        }
        return values;
    }
}
