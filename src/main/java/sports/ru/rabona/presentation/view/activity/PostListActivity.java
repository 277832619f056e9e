/*
 * Hosts the post feed: a two-page pager with an editors' list and a users' list, a floating add
 * button shown on the users page, and a popup that grows out of that button as a circular reveal.
 * onCreate builds the pager, restores the last opened tab from preferences and asks a presenter
 * for ad unit ids. The presenter answers through onMoPubId, onError or onConnectionError.
 * onMoPubId either loads a fullscreen interstitial, whose callbacks show it or end in doVote, or
 * calls doVote directly. Temporary files in the images folder are scanned and deleted on resume
 * and on destroy, and the current tab is saved on pause, stop and destroy.
 */
package sports.ru.rabona.presentation.view.activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import io.codetail.animation.ViewAnimationUtils;

import java.io.File;
import java.io.FileFilter;

import org.greenrobot.eventbus.EventBus;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.business.UGCStatusEnum;
import sports.ru.rabona.data.entity.mapper.MoPubIdEntityDataMapper;
import sports.ru.rabona.data.repository.MoPubIdDataRepository;
import sports.ru.rabona.data.repository.datasource.BlogPostDataStoreFactory;
import sports.ru.rabona.domain.interactor.GetMoPubId;
import sports.ru.rabona.presentation.MoPubIdModel;
import sports.ru.rabona.presentation.mapper.MoPubIdModelDataMapper;
import sports.ru.rabona.presentation.presenter.GetMoPubIdPresenter;
import sports.ru.rabona.presentation.utils.SPUtils;
import sports.ru.rabona.presentation.view.MoPubIdView;
import sports.ru.rabona.presentation.view.base.BaseActivity;
import sports.ru.rabona.utils.SingleMediaScanner;
import sports.ru.rabona.view.base.BaseFragment;
import sports.ru.rabona.view.listener.VideoListener;
import sports.ru.rabona.view.post.add.AddPostActivity;
import sports.ru.rabona.view.post.add.AddPostShowEvent;
import sports.ru.rabona.view.post.list.CustomFragmentPagerAdapter;
import sports.ru.rabona.view.post.list.FabListener;
import sports.ru.rabona.view.post.list.PostListFragment;
import sports.ru.rabona.view.post.list.editors.EditorsPostListFragment;
import sports.ru.rabona.view.post.list.users.UsersPostListFragment;

public class PostListActivity extends BaseActivity implements MoPubInterstitial.InterstitialAdListener, MoPubIdView, FabListener, VideoListener {

    /**
     * Used for both the ads counter and the run counter. A fullscreen ad is requested only when
     * each is greater than 6, so from 7 on.
     */
    private static final int SESSION_COUNT_WITHOUT_ADS = 6;

    private GetMoPubIdPresenter getMoPubIdPresenter;

    @BindView(R.id.fabAdd)
    FloatingActionButton fabAdd;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.videoContainer)
    FrameLayout videoContainer;
    @BindView(R.id.popup)
    FrameLayout popup;

    private SPUtils preference;

    /**
     * Held so the page listener can resume one list's web content and pause the other's. They are
     * the same instances handed to the adapter in onCreate.
     */
    private EditorsPostListFragment editors;
    private UsersPostListFragment users;
    private CustomFragmentPagerAdapter adapter;

    /**
     * Page positions follow the order of addFragment calls in onCreate: editors first, users
     * second.
     */
    private static final int TAB_EDITORS = 0;
    private static final int TAB_USERS = 1;

    /**
     * Milliseconds. The duration is shared by reveal and hide; the delay applies before a reveal.
     */
    private static final int ANIM_DURATION = 450;

    private static final int ANIM_DELAY = 300;

    /**
     * Created in a field initializer, so it posts to the thread that constructs the activity.
     */
    private Handler handler = new Handler();

    private MoPubInterstitial interstitial;

    /**
     * Makes the run-count check in onResume pass at most once per activity instance.
     */
    private boolean submitShown;

    @OnClick(R.id.close)
    void onClose() {
        // Marks the popup as handled, so a later tap on the add button is tracked as "feed" and
        // does not try to hide the popup again.
        preference.setShowAddPostPopup(true);
        hideCircularReveal(popup);
    }

    @OnClick(R.id.fabAdd)
    void onAdd() {
        BaseFragment currentFragment = (BaseFragment) adapter.getItem(viewpager.getCurrentItem());
        if (!preference.isShowAddPostPopup()) {
            App.getInstance().getAnalytics().trackEvent("suggest", "popup", currentFragment.getScreenAnalytics());
            preference.setShowAddPostPopup(true);
            hideCircularReveal(popup);
        } else {
            App.getInstance().getAnalytics().trackEvent("suggest", "feed", currentFragment.getScreenAnalytics());
        }
        if (isAddPostActive()) {
            startActivity(new Intent(this, AddPostActivity.class));
            // Posted on the default bus right after the add-post screen is started, so subscribers
            // learn it is opening.
            EventBus.getDefault().post(new AddPostShowEvent());
        } else {
            message(R.string.add_post_inactive);
        }
    }

    private boolean isAddPostActive() {
        return App.getInstance().getUGCConfiguration().status == UGCStatusEnum.ACTIVE;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.setting_menu, menu);
        return true;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.post_list_activity;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mnSetting:
                startActivity(new Intent(this, SettingActivity.class));
                overridePendingTransition(R.anim.pull_in_right_scale, R.anim.push_out_left_scale);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_list_activity);
        ButterKnife.bind(this);

        if (toolbar != null) {
            this.setSupportActionBar(toolbar);
        }

        adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        // The order here fixes positions 0 and 1, which TAB_EDITORS and TAB_USERS rely on.
        adapter.addFragment(getString(R.string.main_tab_best), editors = new EditorsPostListFragment());
        adapter.addFragment(getString(R.string.main_tab_new), users = new UsersPostListFragment());
        viewpager.setAdapter(adapter);
        tabs.setupWithViewPager(viewpager);

        // Scrolling the indicator is left to the base listener. Page selection switches which
        // list's web content runs, and shows the add button only on the users page.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs) {
            @Override
            public void onPageSelected(int position) {
                switch (position) {

                    case TAB_EDITORS:
                        editors.onResumeWeb();
                        users.onPauseWeb();
                        fabAdd.hide();
                        break;

                    case TAB_USERS:
                        editors.onPauseWeb();
                        users.onResumeWeb();
                        fabAdd.show();
                        break;
                }
            }
        });

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Re-tapping the active tab scrolls that list to the top. Every adapter item must be a
            // PostListFragment for this cast to hold.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                ((PostListFragment) adapter.getItem(viewpager.getCurrentItem())).smoothScrollToTop();
            }
        });


        // Must exist before the tab restore below and before any lifecycle or presenter callback,
        // all of which use it.
        preference = new SPUtils(this);
        viewpager.setCurrentItem(preference.getLastOpenedTab());
        // Sets the button's starting state directly from the stored tab. Any value other than 0 or
        // 1 leaves it as the layout defines.
        switch (preference.getLastOpenedTab()) {
            case TAB_EDITORS:
                fabAdd.setVisibility(View.INVISIBLE);
                break;

            case TAB_USERS:
                fabAdd.setVisibility(View.VISIBLE);
                break;
        }

        // Builds the id lookup chain by hand. "com.rabona" plus the platform string identify the
        // app. The answer comes back through the MoPubIdView callbacks on this activity.
        getMoPubIdPresenter = new GetMoPubIdPresenter(
                new GetMoPubId(new MoPubIdDataRepository(new BlogPostDataStoreFactory(), new MoPubIdEntityDataMapper())),
                new MoPubIdModelDataMapper());
        getMoPubIdPresenter.setView(this);
        getMoPubIdPresenter.getMoPubId("com.rabona", getString(R.string.platform));

        // Records a screen view for the page shown at start.
        BaseFragment currentFragment = (BaseFragment) adapter.getItem(viewpager.getCurrentItem());
        App.getInstance().getAnalytics().trackScreen(currentFragment.getScreenAnalytics());
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
        // The tab is saved in onPause, onStop and onDestroy, so the latest position is stored
        // whichever of them runs last.
        preference.setLastOpenedTab(viewpager.getCurrentItem());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
        // doVote runs on every resume through a fresh SPUtils instance rather than the field.
        new SPUtils(this).doVote();

        // Passes only when the run count is exactly 1, 5, 15 or 30 and the flag is still false.
        // For example, a run count of 5 passes once, and 6 never does.
        if (!submitShown && (preference.getRunCount() == 1 || preference.getRunCount() == 5 || preference.getRunCount() == 15 || preference.getRunCount() == 30)) {
            submitShown = true;
            switch (viewpager.getCurrentItem()) {
                case TAB_EDITORS:
                    break;
            }
        }

        // Scan and remove temporary images left in the app's images folder
        File imagesFolder = new File(getFilesDir(), "images");
        // Matches "temp_" anywhere in the name, so "img_temp_1.jpg" is removed as well as
        // "temp_1.jpg".
        FileFilter filter = new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().contains("temp_");
            }
        };

        // listFiles returns null when the folder is missing or unreadable, so this check skips the
        // loop in that case. Each match is handed to SingleMediaScanner and then deleted.
        if (imagesFolder.listFiles(filter) != null) {
            for (File file : imagesFolder.listFiles(filter)) {
                new SingleMediaScanner(this, file);
                file.delete();
            }
        }


        switch (preference.getLastOpenedTab()) {
            case TAB_EDITORS:
                break;
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // Shows the stored instance once the SDK reports the loaded one ready.
        if (interstitial.isReady()) {
            this.interstitial.show();
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        // A failed load falls back to doVote, the same as the no-ad path in onMoPubId.
        preference.doVote();
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        // Closing the ad also leads to doVote, so doVote follows whether or not an ad is seen.
        preference.doVote();
    }

    @Override
    public void onMoPubId(MoPubIdModel result) {
        // The stored result may be null; the later null checks guard against this.
        preference.setMoPubId(result);

        // Show a fullscreen ad only after the first sessions without ads
        if (preference.getAdsCount() > SESSION_COUNT_WITHOUT_ADS && preference.getRunCount() > SESSION_COUNT_WITHOUT_ADS && result != null && result.getFullscreenId() != null) {
            interstitial = new MoPubInterstitial(this, result.getFullscreenId());
            interstitial.setInterstitialAdListener(this);
            interstitial.load();
        } else {
            preference.doVote();
            preference.setAdsCount(preference.getAdsCount() + 1);
        }

        // The same first-run check runs in both error callbacks, so it happens whatever the lookup
        // outcome.
        if (preference.isFirst()) {
            preference.check();
        }
    }

    @Override
    protected void onDestroy() {
        File imagesFolder = new File(getFilesDir(), "images");
        FileFilter filter = new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().contains("temp_");
            }
        };

        if (imagesFolder.listFiles(filter) != null) {
            for (File file : imagesFolder.listFiles(filter)) {
                new SingleMediaScanner(this, file);
                file.delete();
            }
        }

        if (interstitial != null) {
            interstitial.destroy();
        }
        getMoPubIdPresenter.destroy();

        preference.setLastOpenedTab(viewpager.getCurrentItem());

        super.onDestroy();
    }

    @Override
    protected void onStop() {
        preference.setLastOpenedTab(viewpager.getCurrentItem());
        super.onStop();
    }

    @Override
    public void onConnectionError() {
        preference.setMoPubId(null);
        if (preference.isFirst()) {
            preference.check();
        }
        viewpager.setCurrentItem(TAB_USERS);
    }

    @Override
    public void onError() {
        preference.setMoPubId(null);
        if (preference.isFirst()) {
            preference.check();
        }
        viewpager.setCurrentItem(TAB_USERS);
    }

    @Override
    public void onShowFab() {
        fabAdd.show();
    }

    @Override
    public void onHideFab() {
        fabAdd.hide();
    }

    @Override
    public void onShowAddPostPopup() {
        // Waits 300 ms before revealing the popup.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                createCircularReveal(popup);
            }
        }, ANIM_DELAY);
    }

    private void createCircularReveal(View view) {
        // The circle is centred on the button; both offsets use its width. Example: a button at
        // (900, 1600) with width 112 gives a centre of (956, 1656). The radius grows from 0 to the
        // view's diagonal, about 2203 for a 1080 by 1920 view.
        int cX = (int) fabAdd.getX() + fabAdd.getWidth() / 2;
        int cY = (int) fabAdd.getY() + fabAdd.getWidth() / 2;
        float firstRadius = 0;
        float lastRadius = (float) Math.hypot(view.getWidth(), view.getHeight());

        Animator anim = ViewAnimationUtils.createCircularReveal(view, cX, cY, firstRadius, lastRadius);
        // Made visible before start so the growing circle is drawn.
        view.setVisibility(View.VISIBLE);
        anim.setDuration(ANIM_DURATION);
        anim.start();
    }

    private void hideCircularReveal(final View view) {
        int cX = (int) fabAdd.getX() + fabAdd.getWidth() / 2;
        int cY = (int) fabAdd.getY() + fabAdd.getWidth() / 2;
        // The reverse of createCircularReveal. The circle shrinks from the diagonal to 0 around
        // the button's centre.
        float firstRadius = (float) Math.hypot(view.getWidth(), view.getHeight());
        float lastRadius = 0;

        Animator anim = ViewAnimationUtils.createCircularReveal(view, cX, cY, firstRadius, lastRadius);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The view is hidden only at the end of the animation, so it stays visible while
                // shrinking.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        anim.setDuration(ANIM_DURATION);
        anim.start();
    }

    @Override
    public ViewGroup getVideoContainer() {
        // Handed out through VideoListener so other components can place video views in this
        // container.
        return videoContainer;
    }
}
