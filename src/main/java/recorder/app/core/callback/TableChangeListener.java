package recorder.app.core.callback;

public interface TableChangeListener {
    /**
     * The recording's tags changed.
     */
    void onTableChanged();
}
