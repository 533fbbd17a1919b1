package unnamed;

/**
 * Phone numbers as stored and dialled: the number without spaces, dashes, dots or brackets.
 * Only digits are kept, and a '+' before the first digit: "+351 912-345 678" gives
 * "+351912345678"; text without digits gives "".
 */
public final class PhoneNumbers {
    private PhoneNumbers() {}

    public static String normalize(String phone) {
        StringBuilder digits = new StringBuilder(phone.length());
        for (int i = 0; i < phone.length(); i++) {
            char ch = phone.charAt(i);
            if (ch >= '0' && ch <= '9') {
                digits.append(ch);
            } else if (ch == '+' && digits.length() == 0) {
                digits.append('+');
            }
        }
        // A lone '+' is no number.
        return digits.length() == 1 && digits.charAt(0) == '+' ? "" : digits.toString();
    }
}
