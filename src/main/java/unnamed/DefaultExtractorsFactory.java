/*
 * Singleton factory: createExtractors returns the array built by a static library call, and the
 * overload taking a Uri and a header map forwards to ExtractorsFactoryDefaults.
 */
package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.List;
import java.util.Map;

public final class DefaultExtractorsFactory implements l {

    public static final DefaultExtractorsFactory INSTANCE = new DefaultExtractorsFactory();

    private DefaultExtractorsFactory() {
    }

    @Override
    public h_2[] a(Uri uri, Map<String, List<String>> map) {
        return ExtractorsFactoryDefaults.$default$a(this, uri, map);
    }

    @Override
    public final h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.i.a.a();
    }
}
