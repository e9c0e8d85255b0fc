/*
 * Two public static integer arrays of resource ids, kept as constants with no behaviour of their
 * own.
 */
package app.theme;

public abstract class AttrIds {

	public static final int[] themeIds = {
			2130968841,
			2130969146,
	};

	public static final int[] layoutIds = {
			2130968653,
			2130969036,
			2130969190,
			2130970114,
	};
}
