package recorder.app.common.callback;

/**
 * Told when the user agrees to cancel the account in CancellationDialog.
 */
public interface CancellationCallback {
    void onAgree();
}
