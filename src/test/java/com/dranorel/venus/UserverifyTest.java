/*
 * Drives the Userverify login screen under Robolectric against Backend, which every test starts
 * before building the activity and stops afterwards. Helpers type into EditTexts and click. They
 * hand conditions to Backend.until, so a test moves on only once a toast text, a form view or a
 * started activity appears. Tests cover the venusq preferences, skipping straight to MainActivity,
 * rotation, refusal toasts, registration and password recovery.
 */
package com.dranorel.venus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserverifyTest {
    ActivityController<Userverify> controller;
    Userverify activity;

    @Before
    public void start() throws Exception {
        Backend.start();
        controller = Robolectric.buildActivity(Userverify.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        Backend.stop();
    }

    void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    void login(String cell, String password) {
        type(R.id.uscell, cell);
        type(R.id.pass, password);
        activity.findViewById(R.id.btnLogin).performClick();
    }

    /** Follows a link of the login screen to the form that it opens. */
    void open(int link) throws InterruptedException {
        activity.findViewById(link).performClick();
        // The submit view only exists once the opened form is shown, so its appearance marks the
        // switch away from the login form.
        Backend.until(() -> activity.findViewById(R.id.submit) != null);
    }

    void toasted(String text) throws InterruptedException {
        Backend.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    void opensMain() throws InterruptedException {
        // Peeking leaves the intent queued, so the wait does not use it up; getNextStartedActivity
        // then takes it off the queue.
        Backend.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginStoresUserAndOpensMain() throws Exception {
        login("09120000001", "1234");
        opensMain();
        SharedPreferences sharedPreferences = activity.getSharedPreferences("venusq", 0);
        // Both values are stored as strings, and a missing key reads as "0", so these fail if the
        // login was not saved.
        assertEquals("true", sharedPreferences.getString("islogin", "0"));
        assertEquals("1", sharedPreferences.getString("usid", "0"));
    }

    @Test
    public void loggedInUserGoesStraightToMain() {
        // commit writes synchronously, so the freshly built activity already reads islogin as
        // "true" during its setup.
        activity.getSharedPreferences("venusq", 0).edit().putString("islogin", "true").commit();
        activity = Robolectric.buildActivity(Userverify.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The second read is null, so exactly one activity was started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotationKeepsOneLoginForm() {
        controller.recreate();
        // One fragment after recreate means the restored login form is not added a second time.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void refusedLoginsToastWhy() throws Exception {
        login("09120000001", "9999");
        toasted("رمز عبور را اشتباه وارد کرده اید");
        login("09129999999", "1234");
        toasted("هنور ثبت نام نکرده اید!");
        login("09120000002", "5678");
        toasted("حساب کاربری شما توسط مدیریت غیر فعال شده است");
        // With Backend stopped, the same valid login must fail to connect, and none of these
        // attempts may have started an activity.
        Backend.stop();
        login("09120000001", "1234");
        toasted("اتصال برقرار نشد . مجددا تلاش کنید");
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void registeredUserLogsIn() throws Exception {
        open(R.id.registers);
        type(R.id.name, "سارا");
        type(R.id.uscell, "09120000003");
        type(R.id.pass, "4321");
        activity.findViewById(R.id.submit).performClick();
        toasted("ثبت نام انجام شد. وارد شوید");
        // Success returns to the login form, whose button must exist before login types into it.
        Backend.until(() -> activity.findViewById(R.id.btnLogin) != null);
        login("09120000003", "4321");
        opensMain();
    }

    @Test
    public void registeringAnExistingCellIsRefused() throws Exception {
        open(R.id.registers);
        type(R.id.uscell, "09120000002");
        activity.findViewById(R.id.submit).performClick();
        toasted("با این شماره قبلا ثبت نام شده است");
    }

    @Test
    public void recoveredPasswordLogsIn() throws Exception {
        open(R.id.repassx);
        type(R.id.uscell, "09129999999");
        activity.findViewById(R.id.submit).performClick();
        toasted("با این شماره ثبت نام نشده است");
        type(R.id.uscell, "09120000001");
        activity.findViewById(R.id.submit).performClick();
        toasted("رمز عبور جدید برای شما پیامک شد");
        // The second Backend line is split on spaces; the test takes word 1 as the cell and word 2
        // as the new password, e.g. "x 09120000001 abcd" gives abcd.
        String[] sms = Backend.lines().get(1).split(" ");
        assertEquals("09120000001", sms[1]);
        // Back leaves the recovery form for the login form.
        activity.onBackPressed();
        Backend.until(() -> activity.findViewById(R.id.btnLogin) != null);
        login("09120000001", sms[2]);
        opensMain();
    }
}
