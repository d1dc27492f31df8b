// Stand-in for the obfuscated SDK exception c.e.b.b.o1 (not served here): an IOException describing malformed container data.
package c.e.b.b;

import java.io.IOException;

public class o1 extends IOException {

    private o1(String message, Throwable cause) {
        super(message, cause);
    }

    public static o1 createForMalformedContainer(String message, Throwable cause) {
        return new o1(message, cause);
    }
}
