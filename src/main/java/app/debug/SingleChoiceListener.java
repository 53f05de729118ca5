/*
 * Stores the last tapped dialog position in the first slot of a caller-supplied array, so any code
 * holding the same array can read the choice afterwards. Both id branches do the same thing.
 */
package app.debug;

import android.content.DialogInterface;

public final class SingleChoiceListener implements DialogInterface.OnClickListener {
    public final int[] selection;
    public final int id;

    public SingleChoiceListener(int[] selection, int id) {
        this.id = id;
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (id) {
            case 0:
                selection[0] = which;
                break;
            default:
                selection[0] = which;
                break;
        }
    }
}
