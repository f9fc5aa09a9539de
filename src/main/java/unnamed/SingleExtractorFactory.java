/*
 * Shared, stateless extractor provider. Whatever URI and map it receives, each call returns a new
 * one-element array holding a container extractor built with the default flags.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class SingleExtractorFactory implements ExtractorProvider {
  public static final SingleExtractorFactory INSTANCE = new SingleExtractorFactory();
  private SingleExtractorFactory() {}
  @Override
  public final MediaContainerExtractor[] createExtractors(Uri uri, Map map) {
    return new MediaContainerExtractor[]{new DefaultContainerExtractor(ExtractorFlags.DEFAULT)};
  }
}
