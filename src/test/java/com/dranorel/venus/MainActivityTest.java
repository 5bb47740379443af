/*
 * Tests MainActivity against the stub backend: login gating, drawer, popup menu, logout, back
 * stack after rotation, and the shop, cart, news and page flows. Each test starts the backend,
 * resets the stored profile name, and stops the backend afterward. Helpers put a logged-in user in
 * preferences, trigger drawer items, read the top fragment and its product names, and run the
 * looper. Expected texts and counts are the ones the stub's data returns.
 */
package com.dranorel.venus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dranorel.venus.Model.ProfileModel;
import com.dranorel.venus.Model.ShopModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() throws Exception {
        Backend.start();
        // The profile name is static state, so it is cleared so that tests waiting for it to be
        // non-null see this activity's load.
        ProfileModel.setUsnamer(null);
    }

    @After
    public void stop() {
        Backend.stop();
    }

    /**
     * The preferences are written before the activity is built, so MainActivity reads islogin and
     * usid "1" at creation; usid "1" is also what the backend should receive.
     */
    void loggedIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("venusq", 0).edit()
                .putString("islogin", "true").putString("usid", "1").commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Fires a drawer menu item directly without opening the drawer.
     */
    void drawer(int id) {
        ((NavigationView) activity.findViewById(R.id.navigation_view2)).getMenu().performIdentifierAction(id, 0);
    }

    Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Returns the started activity's class name, or for intents with no component, such as opening
     * a link, the data string.
     */
    String started() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    /**
     * Reads the names straight from the fragment's list, which is also what the adapter shows.
     */
    List<String> products() {
        List<String> names = new ArrayList<>();
        for (ShopModel shopModel : ((Fragment_shop) top()).listpruModels) {
            names.add(shopModel.getPruname());
        }
        return names;
    }

    /** Runs the frames that DrawerLayout needs to finish opening or closing. */
    void slide(DrawerLayout drawerLayout) {
        // 100 frames of 16 ms, about 1.6 s of fake time, and computeScroll is called each frame to
        // move the drawer animation on.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }
    }

    /**
     * Waits about a second of real time with the looper idled, for steps that have no condition to
     * poll.
     */
    void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void notLoggedInOpensUserverify() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the stored login, creating MainActivity starts Userverify.
        assertEquals(Userverify.class.getName(), started());
    }

    @Test
    public void drawerShowsProfileAndBackClosesIt() throws Exception {
        loggedIn();
        // Waiting for the profile name makes the drawer header already hold the fetched name and
        // phone when it is checked.
        Backend.until(() -> ProfileModel.getUsnamer() != null);
        activity.findViewById(R.id.navy2).performClick();
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        slide(drawerLayout);
        assertTrue(drawerLayout.isDrawerOpen(Gravity.RIGHT));
        assertEquals("مریم احمدی", ((TextView) activity.findViewById(R.id.usernameshowv)).getText().toString());
        assertEquals("09120000001", ((TextView) activity.findViewById(R.id.uscellshow)).getText().toString());
        // Back must close the open drawer rather than finish the activity.
        activity.onBackPressed();
        slide(drawerLayout);
        assertFalse(drawerLayout.isDrawerOpen(Gravity.RIGHT));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void popupMenuOpensLink() {
        loggedIn();
        View soivs = activity.findViewById(R.id.soivs);
        soivs.performClick();
        // A separate PopupMenu from the same menu resource gives the test a menu item to pass to
        // onMenuItemClick.
        PopupMenu popup = new PopupMenu(activity, soivs);
        popup.inflate(R.menu.popup_menu);
        assertTrue(activity.onMenuItemClick(popup.getMenu().findItem(R.id.aparats)));
        assertEquals("درحال انتقال به آپارات", ShadowToast.getTextOfLatestToast());
        assertEquals("https://www.aparat.com/examplepub", started());
    }

    @Test
    public void logoutClearsUserAndOpensUserverify() {
        loggedIn();
        drawer(R.id.tanzivm);
        // Logout must remove usid from preferences and start Userverify with
        // FLAG_ACTIVITY_CLEAR_TASK so Back cannot return.
        assertFalse(activity.getSharedPreferences("venusq", 0).contains("usid"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Userverify.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void backStepsToHomeAfterRotation() throws Exception {
        loggedIn();
        activity.findViewById(R.id.shopcc).performClick();
        settle();
        // Recreating simulates rotation; the count check shows the restored fragment was not added
        // a second time on top of the restored one.
        controller.recreate();
        activity = controller.get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(top() instanceof Fragment_card);
        // After rotation, Back must still go from the cart to the home category list instead of
        // closing the app.
        activity.onBackPressed();
        settle();
        assertTrue(top() instanceof Fragment_listcatparent);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sampleRequestReachesBackend() throws Exception {
        loggedIn();
        drawer(R.id.nemone);
        Backend.until(() -> top() instanceof Fragment_nemone);
        for (int id : new int[] {R.id.ost, R.id.addrs, R.id.codp, R.id.pname, R.id.teach}) {
            ((EditText) activity.findViewById(id)).setText("x" + id);
        }
        activity.findViewById(R.id.submit).performClick();
        // The toast only appears once the stub has answered, so by then it has stored the request.
        Backend.until(() -> "اطلاعات شما ثبت شد با تشکر1".equals(ShadowToast.getTextOfLatestToast()));
        // Entry 0 is the "port N" line, so entry 1 is the first request the stub stored.
        String stored = Backend.lines().get(1);
        assertTrue(stored, stored.contains("\"usid\": \"1\"") && stored.contains("\"teach\": \"x" + R.id.teach + "\""));
    }

    @Test
    public void homeCategoryOpensOnlyItsProducts() throws Exception {
        loggedIn();
        // The stub returns two categories, so waiting for size 2 means the list has loaded.
        Backend.until(() -> ((Fragment_listcatparent) top()).names.size() == 2);
        assertEquals(Arrays.asList("کتاب های درسی", "کتاب های کمک آموزشی"), ((Fragment_listcatparent) top()).names);
        ((Fragment_listcatparent) top()).listcat.performItemClick(null, 1, 1);
        Backend.until(() -> top() instanceof Fragment_shop && !products().isEmpty());
        assertEquals(Arrays.asList("DVD آموزش شیمی"), products());
        activity.onBackPressed();
        settle();
        // Going back must show the category list with both names, loaded again as the view is
        // recreated.
        assertEquals(Arrays.asList("کتاب های درسی", "کتاب های کمک آموزشی"), ((Fragment_listcatparent) top()).names);
    }

    @Test
    public void cartStartsEmptyThenHoldsTheAddedProduct() throws Exception {
        loggedIn();
        activity.findViewById(R.id.shopcc).performClick();
        settle();
        assertTrue(top() instanceof Fragment_card);
        // The cart must be empty for a fresh user before anything is added.
        assertEquals(0, products().size());

        activity.findViewById(R.id.searchv).performClick();
        // The search button opens the full product list, with three products and no category
        // filter.
        Backend.until(() -> top() instanceof Fragment_shop && products().size() == 3);
        RecyclerView recyclerView2 = ((Fragment_shop) top()).recyclerView2;
        // Position 1 is the product whose name appears in the expected toast and later in the
        // cart.
        recyclerView2.findViewHolderForAdapterPosition(1).itemView.performClick();
        Backend.until(() -> "فیزیک پایه به سبد خرید اضافه شد".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.shopcc).performClick();
        // Opening the cart again refetches it, and the added product must now be its only row.
        Backend.until(() -> top() instanceof Fragment_card && !products().isEmpty());
        assertEquals(Arrays.asList("فیزیک پایه"), products());
    }

    @Test
    public void aboutAndContactShowTheirPages() throws Exception {
        loggedIn();
        drawer(R.id.about);
        // Both pages load into the same Fragment_page views; the title being non-empty shows the
        // reply has arrived.
        Backend.until(() -> top() instanceof Fragment_page && ((Fragment_page) top()).title.getText().length() > 0);
        assertEquals("درباره ما", ((Fragment_page) top()).title.getText().toString());
        assertEquals("ناشر کتاب های آموزشی", ((Fragment_page) top()).text.getText().toString());
        drawer(R.id.tamas);
        // Opening the contact item replaces the page, so waiting for its title checks that the
        // second id was requested.
        Backend.until(() -> "تماس با ما".equals(((Fragment_page) top()).title.getText().toString()));
    }

    @Test
    public void newsTitleOpensItsPage() throws Exception {
        loggedIn();
        drawer(R.id.newsqq);
        // The news list reuses the category list code, so names holds the titles once lists.php
        // has answered.
        Backend.until(() -> top() instanceof Fragment_lists && ((Fragment_lists) top()).names.size() == 2);
        Fragment_lists news = (Fragment_lists) top();
        assertEquals(Arrays.asList("چاپ جدید ریاضی پایه", "نمایشگاه کتاب"), news.names);
        // Tapping the second title must open the page whose title matches it.
        news.listcat.performItemClick(null, 1, 1);
        Backend.until(() -> top() instanceof Fragment_page && ((Fragment_page) top()).title.getText().length() > 0);
        assertEquals("نمایشگاه کتاب", ((Fragment_page) top()).title.getText().toString());
    }
}
