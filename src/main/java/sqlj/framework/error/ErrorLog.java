package sqlj.framework.error;

/**
 * Receives the errors found while reading a source.
 */
public interface ErrorLog {

    /**
     * Adds an error found at the given line and column.
     */
    void addEntry(JSError error, int line, int col);
}
