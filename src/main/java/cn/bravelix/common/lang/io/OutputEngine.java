/*
 * Contract for writing output in three calls: open with a target stream, then execute, then close.
 */
package cn.bravelix.common.lang.io;

import java.io.IOException;
import java.io.OutputStream;

public interface OutputEngine {
    /**
     * Default factory passes the given stream straight through, returning the same instance
     * unwrapped.
     */
    public static OutputStreamFactory DEFAULT_OUTPUT_STREAM_FACTORY = new OutputStreamFactory() {
        public OutputStream getOutputStream(OutputStream out) {
            return out;
        }
    };

    void open(OutputStream out) throws IOException;

    void execute() throws IOException;

    void close() throws IOException;

    public interface OutputStreamFactory {
        OutputStream getOutputStream(OutputStream out) throws IOException;
    }
}
