// Stand-in for the desugared java.util.Objects (core-library desugaring renames it j$.util.Objects): hands on to java.util.Objects.
package j$.util;

public final class Objects {
	public static <T> T requireNonNull(T obj) {
		return java.util.Objects.requireNonNull(obj);
	}

	public static boolean equals(Object a, Object b) {
		return java.util.Objects.equals(a, b);
	}
}
