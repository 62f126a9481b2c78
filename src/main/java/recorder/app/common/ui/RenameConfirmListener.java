package recorder.app.common.ui;

import android.view.View;

import com.elnorio.luyinji.view.AduioRenameDialog;

import common.base.util.FileUtils;

/**
 * Hands the typed name to the dialog's callback and closes it; an empty name is refused.
 */
public class RenameConfirmListener implements View.OnClickListener {
    private final AduioRenameDialog dialog;

    public RenameConfirmListener(AduioRenameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = dialog.edtName.getText().toString().trim();
        if (name.isEmpty()) {
            FileUtils.toast("请输入名称");
            return;
        }
        dialog.callback.onRename(name);
        dialog.dismiss();
    }
}
