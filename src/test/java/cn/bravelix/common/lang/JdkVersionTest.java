/*
 * Sets java.version to several strings and checks the number that JdkVersion derives from each,
 * restoring the real property at the end.
 */
package cn.bravelix.common.lang;

import org.junit.Test;

import static org.junit.Assert.*;

public class JdkVersionTest {

    @Test
    @SuppressWarnings("deprecation")
    public void jdkVersionOfNewVersionStrings() {
        // Saved so the finally block can put the real value back for other tests in the same JVM.
        String v = System.getProperty("java.version");
        try {
            System.setProperty("java.version", "1.8.0_191");
            assertEquals(18, JdkVersion.getJdkVersion());
            System.setProperty("java.version", "9");
            // The expected values put release 9 and later at major plus 10, so 9 gives 19 and 17
            // gives 27, which keeps them above the 18 expected for 1.8.
            assertEquals(19, JdkVersion.getJdkVersion());
            System.setProperty("java.version", "17.0.2");
            assertEquals(27, JdkVersion.getJdkVersion());
        } finally {
            System.setProperty("java.version", v);
        }
    }
}
