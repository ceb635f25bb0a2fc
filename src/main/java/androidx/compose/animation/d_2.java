package androidx.compose.animation;

/**
 * The shrunk string helper that the generated toString methods of the later program's entities
 * call: appends the flag and the closing character, and returns the text.
 */
public final class d_2 {

    private d_2() {
    }

    public static String a(StringBuilder builder, boolean value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
