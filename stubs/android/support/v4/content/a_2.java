package android.support.v4.content;

/**
 * Stand-in for the support library's obfuscated permission check: hands on to
 * ContextCompat.checkSelfPermission.
 */
public class a_2 {
	public static int checkSelfPermission(android.content.Context context, String permission) {
		return ContextCompat.checkSelfPermission(context, permission);
	}
}
