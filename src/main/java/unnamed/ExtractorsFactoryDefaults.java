package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.List;
import java.util.Map;

/** Default body of the extractors factory's URI-aware method: the same list as createExtractors. */
public final class ExtractorsFactoryDefaults {
    public static h_2[] $default$a(l _this, Uri uri, Map<String, List<String>> responseHeaders) {
        return _this.createExtractors();
    }
}
