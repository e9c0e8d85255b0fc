/*
 * Handles a dialog button press in one of three ways, chosen by kind, acting on the target given
 * at construction. Kinds 0 and 1 expect a PermissionSettingsDialog. Kind 0 records the settings
 * choice and opens the system app-details screen for this package. Kind 1 records cancel and
 * dismisses the dialog. Both then run the dialog's onClose callback when closeOnChoice is set. Any
 * other kind expects a PermissionsActivity and opens the same screen with no history or recents
 * entry.
 */
package activation.success;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.jalbedor.permissions.PermissionsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    // Selects which button handler this listener performs
    public final int kind;
    /**
     * onClick casts this to match kind, so pairing a kind with the wrong target type throws
     * ClassCastException only when the button is clicked.
     */
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {
                PermissionSettingsDialog dialog = (PermissionSettingsDialog) this.target;
                dialog.trackChoice(SettingsChoice.SETTINGS);
                Uri uri = Uri.fromParts("package", dialog.requireContext().getPackageName(), null);
                Intrinsics.checkNotNullExpressionValue(uri, "fromParts(...)");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(uri);
                dialog.startActivity(intent);
                // This branch leaves the dialog open, and onClose runs only when the dialog asked
                // to close on a choice.
                if (dialog.closeOnChoice) {
                    ((Function0) dialog.onClose).invoke();
                }
                return;
            }
            case 1: {
                PermissionSettingsDialog dialog = (PermissionSettingsDialog) this.target;
                dialog.trackChoice(SettingsChoice.CANCEL);
                dialogInterface.dismiss();
                if (dialog.closeOnChoice) {
                    ((Function0) dialog.onClose).invoke();
                }
                return;
            }
            default: {
                // Every kind other than 0 or 1 lands here.
                Context context = (PermissionsActivity) this.target;
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
                return;
            }
        }
    }
}
