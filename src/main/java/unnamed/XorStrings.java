/*
 * Undoes an alternating two-key XOR, walking backwards from the last char: the last char uses 31,
 * the one before it 75, and so on. A 3-char input uses 31, 75 and 31 on indexes 0 to 2; an empty
 * input gives an empty string.
 */
package unnamed;

public final class XorStrings {

	public static String decode(String enc) {
		final int KEY1 = 75;
		final int KEY2 = 31;
		int len = enc.length();
		int i = len - 1;
		char[] buf = new char[len];
		while (i >= 0) {
			buf[i] = (char) (enc.charAt(i) ^ KEY2);
			if (--i < 0)
				break;
			buf[i] = (char) (enc.charAt(i) ^ KEY1);
			--i;
		}

		return new String(buf);
	}
}
