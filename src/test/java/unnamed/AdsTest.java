/*
 * Robolectric tests of the ad code and some helper classes, covering splash, interstitial,
 * app-open, native, banner and reward flows, plus volume fan-out, a handle pool, image-loading
 * pieces and the junk cache. setUp resets the static state in the ad managers, caches and SDK
 * classes and builds a plain Activity as host, so each test starts with no loaded ad or pending
 * flag. Fill is off until a test enables it through MaxStandIn or RewardedAd.makeAdsAvailable, and
 * the main looper is idled after each load or show so that posted callbacks run.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxStandIn;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.easy.cleaner.file.tools.R;
import com.garratia.MainActivity;
import com.garratia.SplashActivity;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.scar.adapter.common.GMAEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.graphics.Bitmap;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.util.pool.FactoryPools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * A fresh host for every test, built in setUp after the statics are reset.
     */
    private Activity activity;

    @Before
    public void setUp() {
        AppLovinSdk.resetForTest();
        RewardedAd.makeAdsAvailable(false);
        MaxAdManager.initAd = null;
        MaxAdManager.appOpenInitAd = null;
        MaxAdManager.appOpenAd = null;
        MaxAdManager.lastSdkKey = "";
        RewardedAdManager.instance = null;
        NativeAdCache.setReportPending(false);
        NativeAdCache.clear();
        SplashHelper.isShowingAd = false;
        SplashHelper.pending = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the SDK the way a screen's first preload does, then loads again as the screens do. */
    private void initSdk() {
        // A preload of type 1 is expected to initialize the SDK as a side effect, and
        // initialization completes once the looper idles.
        AdConfig.preloadAd(activity, 1);
        idle();
        assertTrue(AppLovinSdk.getInstance(activity).isInitialized());
    }

    private int[] splashWithAd(boolean displayFails) {
        // Only create() runs, so the splash exists as a host but is not resumed while its ad loads
        // and shows.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        MaxStandIn.makeAdsAvailable(true);
        MaxStandIn.makeDisplayFail(displayFails);
        MaxAdManager.loadAppOpenInitAd(splash, 996);
        idle();
        assertTrue(MaxAdManager.isAppOpenInitReady());
        // The one-element array lets the lambda count calls to the finish callback, which each
        // test expects to run once at most.
        final int[] finished = {0};
        SplashAd.show(splash, () -> finished[0]++, SplashAdConfig.INSTANCE);
        idle();
        return finished;
    }

    @Test
    public void splashMovesOnWhenItsAdCloses() {
        int[] finished = splashWithAd(false);
        // The callback has not run while the ad is showing. Closing the ad runs it once and clears
        // SplashHelper.isShowingAd.
        assertEquals(0, finished[0]);
        MaxStandIn.closeShownAd();
        assertEquals(1, finished[0]);
        assertFalse(SplashHelper.isShowingAd);
    }

    @Test
    public void splashMovesOnWhenItsAdFailsToShowAndBackThenPromptsOnTheMainScreen() {
        // With a failing display the callback has already run by the time show returns, and
        // MainActivity still shows its back prompt afterwards.
        assertEquals(1, splashWithAd(true)[0]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        TextView summary = ShadowDialog.getLatestDialog().findViewById(R.id.informSummary);
        assertEquals(main.getString(R.string.video_cleaner_desc2), summary.getText().toString());
    }

    @Test
    public void withoutFillTheResultPageGoesOnWithoutInterstitial() {
        initSdk();
        // interstitialShowCount is static, so both interstitial tests compare against its value
        // before the show instead of against zero.
        int before = AdConfig.interstitialShowCount;
        AdConfig.preloadAd(activity, 1);
        idle();
        // Without fill, show returns false and the count stays unchanged.
        assertFalse(AdConfig.showInterstitialAd(activity, 1));
        idle();
        assertEquals(before, AdConfig.interstitialShowCount);
    }

    @Test
    public void filledInterstitialShowsAndIsCounted() {
        MaxStandIn.makeAdsAvailable(true);
        initSdk();
        int before = AdConfig.interstitialShowCount;
        AdConfig.preload(activity, 16);
        idle();
        // The first show succeeds and raises both the in-memory count and the stored
        // interstitial_shows value. A second show without a new preload returns false.
        assertTrue(AdConfig.showInterstitial(activity, 16));
        idle();
        assertEquals(before + 1, AdConfig.interstitialShowCount);
        assertEquals(1, AdTimeUtil.getInt("interstitial_shows"));
        assertFalse(AdConfig.showInterstitial(activity, 16));
    }

    @Test
    public void appOpenAdRetriesAfterFiveAndTenSecondsThenStops() {
        MaxAdManager.loadAppOpenAd(activity);
        idle();
        AppOpenAdManager manager = MaxAdManager.appOpenAd;
        // Without fill the first load counts as attempt 1. Retries follow after 5 s and after
        // another 10 s, giving 2 and 3, and none comes in the next 60 s.
        assertEquals(1, manager.retryCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, manager.retryCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(3, manager.retryCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(3, manager.retryCount);
        MaxStandIn.makeAdsAvailable(true);
        MaxAdManager.loadAppOpenAd(activity);
        idle();
        // A successful load resets retryCount to 0 on the same manager object and makes the
        // app-open ad ready.
        assertEquals(0, manager.retryCount);
        assertTrue(MaxAdManager.isAppOpenReady());
    }

    @Test
    public void adxGateSwitchesUnitsPastThreshold() {
        // After four interstitial reports the banner key is still the default. One more report,
        // for a native format, switches both keys to their alternates.
        assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID", MaxAdManager.getInterstitialKey());
        AdxReportGate.trackAdapter("AppLovin", "Interstitial");
        for (int i = 0; i < 3; i++) AdxReportGate.trackAdapter("AdMob", "Interstitial");
        assertEquals("YOUR_NATIVE_AD_UNIT_ID", MaxAdManager.getBannerKey());
        AdxReportGate.trackAdapter("Facebook", "NativeSmall");
        assertEquals("YOUR_ALT_INTERSTITIAL_AD_UNIT_ID", MaxAdManager.getInterstitialKey());
        assertEquals("YOUR_ALT_NATIVE_AD_UNIT_ID", MaxAdManager.getBannerKey());
    }

    @Test
    public void nativeAdBehindInterstitialIsCachedAndBannerIsReleased() {
        MaxStandIn.makeAdsAvailable(true);
        initSdk();
        FrameLayout content = new FrameLayout(activity);
        // With a report pending, the native content ad must be recorded in NativeAdCache together
        // with its platform and unit id.
        NativeAdCache.setReportPending(true);
        AdConfig.loadContentAd(activity, content, 1);
        idle();
        assertEquals(1, content.getChildCount());
        // The inserted view's height must be 126 dp, converted through DpUtil for the host's
        // density.
        assertEquals(DpUtil.dpToPx(activity, 126), content.getChildAt(0).getLayoutParams().height);
        assertEquals("PhoneBoost", NativeAdCache.INSTANCE.getAdPlatform());
        assertNotNull(NativeAdCache.INSTANCE.getNativeAdUnitId());

        FrameLayout bannerBox = new FrameLayout(activity);
        // Banner slot 13 puts a MaxAdView into the box, and destroyBanner for the same slot
        // removes it again.
        AdManager.loadBanner(activity, bannerBox, 13);
        assertTrue(bannerBox.getChildAt(0) instanceof MaxAdView);
        AdManager.destroyBanner(activity, 13);
        assertEquals(0, bannerBox.getChildCount());
    }

    @Test
    public void rewardUnlocksAfterWatchedAd() {
        MaxStandIn.makeAdsAvailable(true);
        // After load, show and closing the ad under the BigFile key, RewardStore must report the
        // reward and the host activity must be finishing.
        MaxAdManager.showRewardAdWithDialog(activity, "BigFile");
        idle();
        assertTrue(RewardedAdManager.getInstance().isReady());
        RewardedAdManager.getInstance().show();
        idle();
        MaxStandIn.closeShownAd();
        assertTrue(RewardStore.isRewarded(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void queryAdErrors() {
        final List<GmaAdError> errors = new ArrayList<>();
        // The one-element arrays let the anonymous signals and listener share mutable state with
        // the test: the query info to return, the load count at index 0 and the reward count at
        // index 1.
        final QueryInfo[] info = {null};
        QueryInfoSignals signals = new QueryInfoSignals() {
            public QueryInfo getQueryInfo(String placementId) { return info[0]; }
            public void handleError(GmaAdError error) { errors.add(error); }
        };
        final int[] events = {0, 0};
        RewardedAdEventListener listener = new RewardedAdEventListener() {
            public void onUserEarnedReward() { events[1]++; }
            public void onAdImpression() {}
            public void onAdFailedToShow(int i, String s) {}
            public void onAdLoaded() { events[0]++; }
            public void onAdFailedToLoad(int code, String message) {}
        };
        AdMetadata meta = new AdMetadata("rewardedVideo", "q1", "unit", "adString");
        RewardedAdRenderer renderer = new RewardedAdRenderer(activity, new AdRequestFactory(), meta, signals, listener);
        // Without query info, the load records QUERY_NOT_FOUND_ERROR. The show, with nothing
        // loaded, records AD_NOT_LOADED_ERROR, whose first argument is the ad type from
        // AdMetadata.
        renderer.loadAd(() -> {});
        renderer.show(activity);
        assertEquals(GMAEvent.QUERY_NOT_FOUND_ERROR, errors.get(0).code);
        assertEquals(GMAEvent.AD_NOT_LOADED_ERROR, errors.get(1).code);
        assertEquals("rewardedVideo", errors.get(1).errorArguments[0]);

        // With query info and fill, the second round loads once and rewards once, and adds no
        // further error.
        info[0] = new QueryInfo("query");
        RewardedAd.makeAdsAvailable(true);
        renderer.loadAd(() -> {});
        idle();
        renderer.show(activity);
        assertArrayEquals(new int[]{1, 1}, events);
        assertEquals(2, errors.size());
    }

    @Test
    public void sessionControllerFansVolumeOut() {
        Session a = new Session(), b = new Session();
        // The sessions go into the shared registry and are cleared at the end, so later tests do
        // not see them.
        SessionRegistry.getInstance().sessions.add(a);
        SessionRegistry.getInstance().sessions.add(b);
        SessionController controller = new SessionController(new VolumeObserverFactory(), new ObserverConfigFactory());
        controller.init(RuntimeEnvironment.getApplication());
        AudioManager audio = (AudioManager) activity.getSystemService(android.content.Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The expected volume divides as integers first, giving (max/2)/max. For an odd max such
        // as 15 that is 7/15, about 0.467, not 0.5.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);
        controller.onStart();
        assertTrue(ViewTracker.getInstance().isTracking());
        assertEquals((max / 2) / (float) max, b.getPublisher().volume, 0.001f);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        // onChange is called directly, as the observer would be after the volume rises to max.
        // Every session and the controller must then report 1.
        controller.controller.onChange(false);
        assertEquals(1f, a.getPublisher().volume, 0.001f);
        assertEquals(1f, controller.getVolume(), 0.001f);
        controller.onStop();
        assertFalse(ViewTracker.getInstance().isTracking());
        SessionRegistry.getInstance().sessions.clear();
    }

    @Test
    public void connectionPoolHandsOutDuplicatesUntilReleased() {
        // With cachedHandle cleared, the first acquire creates a handle with a timestamp, and the
        // second, while that one is held, returns a handle with timestamp 0. release marks both
        // released, and the next acquire is fresh again.
        ConnectionPool.cachedHandle = null;
        PooledHandle first = ConnectionPool.INSTANCE.acquire();
        PooledHandle second = ConnectionPool.INSTANCE.acquire();
        assertTrue(first.timestamp > 0);
        assertEquals(0, second.timestamp);
        assertTrue(ConnectionPool.INSTANCE.release());
        assertTrue(first.isReleased() && second.isReleased());
        PooledHandle third = ConnectionPool.INSTANCE.acquire();
        assertFalse(third.isReleased());
        assertTrue(third.timestamp > 0);
    }

    @Test
    public void libraryPiecesWorkOnGlidesOwnTypes() throws Exception {
        // A 100 × 50 bitmap center-cropped to 40 × 40 must come out exactly 40 × 40.
        Bitmap out = new CenterCropTransform().transform(new LruBitmapPool(1 << 20),
                Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), 40, 40);
        assertEquals(40, out.getWidth());
        assertEquals(40, out.getHeight());

        ModelLoaderRegistry registry = new ModelLoaderRegistry(FactoryPools.<Throwable>threadSafeList());
        registry.append(String.class, InputStream.class, new DataLoaderFactory<String, InputStream>() {
            public ModelLoader<String, InputStream> build(MultiDataLoaderFactory f) {
                return new ModelLoader<String, InputStream>() {
                    public ModelLoader.LoadData<InputStream> buildLoadData(String m, int w, int h, Options o) { return null; }
                    public boolean handles(String model) { return model.startsWith("a"); }
                };
            }
            public void teardown() {}
        });
        // The registered loader handles only models that start with a, so abc gets one loader and
        // xyz throws NoModelLoaderAvailableException.
        assertEquals(1, registry.getModelLoaders("abc").size());
        assertEquals(Collections.singletonList(InputStream.class), registry.getDataClasses(String.class));
        assertThrows(Registry.NoModelLoaderAvailableException.class, () -> registry.getModelLoaders("xyz"));

        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        // The 4-byte buffer forces flushes during the 11-byte write, and closing flushes the
        // trailing !, so the sink ends up with the full text.
        try (BufferedPoolOutputStream os = new BufferedPoolOutputStream(sink, new LruArrayPool(), 4)) {
            os.write("hello world".getBytes());
            os.write('!');
        }
        assertEquals("hello world!", sink.toString());

        // The expected length is the 3 input bytes plus the inserted EXIF header plus one more
        // byte, and the byte at orientationOffset must be the requested orientation, 6.
        ExifOrientationStream exif = new ExifOrientationStream(new ByteArrayInputStream(new byte[]{(byte) 0xFF, (byte) 0xD8, 7}), 6);
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        for (int b; (b = exif.read()) != -1; ) read.write(b);
        byte[] bytes = read.toByteArray();
        assertEquals(3 + ExifOrientationStream.exifHeaderLength + 1, bytes.length);
        assertEquals(6, bytes[ExifOrientationStream.orientationOffset]);
    }

    @Test
    public void junkItemCacheScansAppCachesAndCancelsByKey() throws Exception {
        // A 300-byte file in an app's external cache folder must appear as a selected JunkItem
        // keyed com.x. cancelByKey must then deselect that same object.
        java.io.File cache = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Android/data/com.x/cache");
        assertTrue(cache.mkdirs());
        java.nio.file.Files.write(new java.io.File(cache, "a.tmp").toPath(), new byte[300]);
        List<JunkItem> items = JunkItemCache.INSTANCE.loadItems(activity, true);
        JunkItem item = null;
        for (JunkItem i : items) if ("com.x".equals(i.getKey())) item = i;
        assertNotNull(item);
        assertTrue(item.selected);
        JunkItemCache.INSTANCE.cancelByKey("com.x");
        assertFalse(item.selected);
    }
}
